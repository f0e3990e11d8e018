/*
 * Lets the user pick one document file for a new flow through the system chooser, after read/write
 * permission is granted. A picked file is accepted only if its path ends with one of the endings
 * in the fileEndingWordType array resource. UpWordEvent then carries the path, and
 * FileUtil.addWord shows the file in the container. Any other file type only produces a toast
 * naming that type.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.ui.document.event.UpWordEvent;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.MyFileUtils;
import com.sysafen.anywher.utils.OpenFileUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import org.greenrobot.eventbus.EventBus;

public class NewFlowWordFragment extends BaseInitFragment {

    private LinearLayout mLlContain;
    /**
     * Request code matched in onActivityResult to recognise the chooser's result.
     */
    private final int SELECT_FILE = 1;

    public static NewFlowWordFragment newInstance() {

        Bundle args = new Bundle();

        NewFlowWordFragment fragment = new NewFlowWordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_flow_word;
    }

    @Override
    protected void initViews(View view) {
        view.findViewById(R.id.bt_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser opens only after permission is granted; a denial does nothing.
                requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);

                        try {
                            startActivityForResult(
                                    Intent.createChooser(intent, "选择文件"),
                                    SELECT_FILE);
                        } catch (ActivityNotFoundException ex) {
                            // With no app to handle the chooser, a toast is shown instead.
                            ToastUtils.show("请安装文件管理器");
                        }
                    }

                    @Override
                    public void onDenied() {

                    }
                });

            }
        });
        mLlContain = (LinearLayout) view.findViewById(R.id.ll_contain);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a null intent is ignored.
        if (requestCode == SELECT_FILE && Activity.RESULT_OK == resultCode && ValidateUtil.isNotEmpty(data)) {
            // getActivity is null once the fragment is detached, and every step below needs a
            // context, so nothing happens then.
            if (getActivity() != null){
                String filePath = MyFileUtils.getPath(getActivity(), data.getData());
                // Only the end of the path string is compared with each array entry, so acceptance
                // rests on the file name's ending, not on its content.
                if (OpenFileUtil.checkEndsWithInStringArray(filePath,
                        getActivity().getResources().getStringArray(R.array.fileEndingWordType))){
                    TextView mTextView = new TextView(getActivity());
                    mTextView.setText(FileUtil.getNameFromUrl(filePath));
                    // The event is posted before the view is added and carries the same path the
                    // check used; addWord resolves the path again from the Uri.
                    EventBus.getDefault().post(new UpWordEvent(filePath));
                    FileUtil.addWord(getActivity(), mLlContain, MyFileUtils.getPath(getActivity(), data.getData()));
                }else {
                    // The message names the type taken from the rejected path.
                    ToastUtil.showShort("不支持上传" + FileUtil.getFileTypeFromUrl(filePath) + "格式文件");
                }
            }
        }
    }
}
