/*
 * Shows the files picked as attachments for an outgoing email as rows in mainLayout. Tapping a
 * name opens that file, and each row has a delete control. A delete removes the File from the
 * caller's list and the row from the layout, so the two stay in step.
 */
package com.sysafen.anywher.ui.email.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.utils.MyFileUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EmailEditAttachAdapter {


    public EmailEditAttachAdapter(Activity activity, LinearLayout mainLayout, List<File> file,
                                  ScrollView scrollView) {
        // Clearing first keeps rows from piling up when the adapter is built again for the same
        // layout.
        mainLayout.removeAllViews();
        List<LinearLayout> listLayout = new ArrayList<>();
        for (int i = 0; i < file.size(); i++) {
            final File mFile = file.get(i);
            final LinearLayout item = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.item_email_add_fujian, null);
            // The tag equals the row's position in listLayout. Deleting a row never shrinks
            // listLayout, so the index stays valid after other rows are deleted.
            item.setTag(i);
            listLayout.add(item);
            TextView tv_fujian_name = item.findViewById(R.id.tv_name_fujian);
            final TextView tv_delete = item.findViewById(R.id.tv_delete);
            tv_fujian_name.setText("附件名称：" + mFile.getName());

            //点击查看附件
            tv_fujian_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyFileUtils.openFile(activity, mFile);
                }
            });

            //删除附件
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This changes the caller's list. File.equals compares paths, so the first
                    // entry with the same path is the one removed.
                    file.remove(mFile);
                    mainLayout.removeView(listLayout.get((int) item.getTag()));
                }
            });

            if (ValidateUtil.isNotEmpty(mainLayout)) {
                mainLayout.addView(item);
            }

        }

        mainLayout.removeView(mainLayout);

    }


}
