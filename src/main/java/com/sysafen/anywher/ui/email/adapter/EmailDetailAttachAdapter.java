/*
 * Lists an email's attachments as numbered, clickable rows and downloads the one that is tapped.
 * The constructor inflates one row per DataBean into mainLayout and tags each row with its index.
 * A click passes that index to downloadFile. downloadFile fetches the file from a URL built from
 * IPConfig's base URL and the bean's fields. It saves the file under oa/attach in external
 * storage, using a name cleaned by attachFileName, and opens it when the download completes. A
 * dialog shows progress, and a toast reports failure.
 */
package com.sysafen.anywher.ui.email.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.ui.email.bean.EmailFileBean;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.OpenFileUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class EmailDetailAttachAdapter {

    public EmailDetailAttachAdapter(Activity activity, LinearLayout mainLayout, List<EmailFileBean.DataBean> fileList) {

        for (int i = 0; i < fileList.size(); i++) {
            EmailFileBean.DataBean bean = fileList.get(i);
            final LinearLayout item = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.item_email_fujian_tag, null);

            // The click listener reads this index back and uses it on the same fileList object.
            // Reordering that list while the rows are shown would make a click fetch a different
            // attachment.
            item.setTag(i);

            TextView tv_fujian = item.findViewById(R.id.tv_email_fujian);
            // For example, the third bean, with name "report" and extension "pdf", shows as
            // "3、report.pdf".
            tv_fujian.setText((i + 1) + "、" + bean.getName() + "." + bean.getExt_type());


            tv_fujian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadFile(activity, fileList, (int) item.getTag());


                }
            });

            if (ValidateUtil.isNotEmpty(mainLayout)) {
                mainLayout.addView(item);
            }

        }

        mainLayout.removeView(mainLayout);

    }

    public static void downloadFile(Context context, List<EmailFileBean.DataBean> fileList, int index) {
        EmailFileBean.DataBean bean = fileList.get(index);
        ProgressDialog progressDialog = DialogUtil.showProgressDialog(context, "下载中...");

        // The query sends uid as the literal text null, id as the bean's uuid, type=file, and the
        // bean's isEncodeFile value.
        NetworkUtil.downloadFile(IPConfig.getBaseUrl() + fileList.get(index).url_head + "?" + "uid=null&id=" + bean.uuid + "&type=file&isEncodeFile=" + bean.isEncodeFile, new FileCallBack(Environment.getExternalStorageDirectory() + "/oa" + "/attach", attachFileName(bean.name + "." + bean.ext_type)) {
            @Override
            public void onResponse(File response, int id) {

                progressDialog.cancel();

                OpenFileUtil.openFileWithUrl(context, response.getAbsolutePath());
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);

                // The dialog gets progress times 100, so 0.42 becomes 42. show is called on every
                // update.
                progressDialog.setProgress((int) (progress * 100));
                progressDialog.show();

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show("附件下载失败：" + e.getMessage());
                progressDialog.cancel();


            }

        });

    }

    private static String attachFileName(String name) {
        // Replacing both separators keeps the file directly inside the attach folder: "a/b.pdf"
        // becomes "a_b.pdf".
        String fileName = name.replace('/', '_').replace('\\', '_');
        // A bare "." or ".." would name the folder itself or its parent, so these become "_" and
        // "__".
        if (fileName.equals(".") || fileName.equals("..")) {
            fileName = fileName.replace('.', '_');
        }
        return fileName;
    }



}
