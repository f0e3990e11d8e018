/*
 * Lists the attachments of one opinion-collection record, lets the user download and open any of
 * them, and optionally upload a Word file to the record. newInstance stores the record id, an
 * optional reply time and an upload-button flag in the arguments, which initViews reads before
 * building the list; initData then sets the button's visibility, wires the picker and row-tap
 * handlers and runs the first loadAttach. A non-empty reply time leaves the button visible but
 * refuses new attachments with a toast. A picked file returns through onActivityResult and is
 * uploaded; on result code "0" the list is cleared and queried again.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.opinioncollect.adapter.AttachInfoAdapter;
import com.sysafen.anywher.ui.opinioncollect.bean.AttachInfo;
import com.sysafen.anywher.ui.opinioncollect.model.OpinionCollectModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.OpenFileUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.UriUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListener;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 意见征集业务：附件界面
 */
public class OpinionAttachInfoFragment extends BaseInitFragment {


    /**
     * 征集意见相关标识
     */
    public final static String KEY_ID = "key_id";

    /**
     * 是否显示上传按钮
     */
    public static final String KEY_IS_SHOW_UP_LOAD = "key_is_show_up_load_btn";

    /**
     * 答复时间，非空时不可添加附件
     */
    public final static String KEY_REPLY_TIME = "key_reply_time";

    /**
     * Null when the two-argument newInstance was used, which leaves uploads allowed.
     */
    private String mSolicitReplyTime;

    /**
     * 查询附件
     */
    private String mBusinessId;

    /**
     * 是否显示上传按钮
     */
    private boolean mIsShowUploadBtn;

    private EmptyView mEmptyView;

    private TextView tv_upload_attachments;

    private RecyclerView mRecyclerView;

    private AttachInfoAdapter mAdapter;

    /**
     * 选择附件的request code
     */
    public static final int ACTIVITY_SELECT_ATTACHMENT = 0x0f;

    /**
     * The two Word formats offered by the picker; onClick turns this array into the intent type.
     */
    private String[] supportedMimeTypes = {
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    };

    /**
     * Leaves KEY_REPLY_TIME unset, so initViews reads null and the upload check in onClick lets
     * the pick go ahead.
     */
    public static OpinionAttachInfoFragment newInstance(String id, boolean isShowUpload) {
        Bundle args = new Bundle();
        OpinionAttachInfoFragment fragment = new OpinionAttachInfoFragment();
        args.putString(KEY_ID, id);
        args.putBoolean(KEY_IS_SHOW_UP_LOAD, isShowUpload);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like the other factory but also stores the reply time; whether the value blocks uploads is
     * decided by ValidateUtil.isNotEmpty in the click handler.
     */
    public static OpinionAttachInfoFragment newInstance(String id, String solicitReplyTime, boolean isShowUpload) {
        Bundle args = new Bundle();
        OpinionAttachInfoFragment fragment = new OpinionAttachInfoFragment();
        args.putString(KEY_ID, id);
        args.putString(KEY_REPLY_TIME, solicitReplyTime);
        args.putBoolean(KEY_IS_SHOW_UP_LOAD, isShowUpload);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_opinion_attach_info;
    }

    @Override
    protected void initViews(View root) {

        mBusinessId = getArguments().getString(KEY_ID);

        mSolicitReplyTime = getArguments().getString(KEY_REPLY_TIME);

        // getBoolean yields false when the key is missing, which hides the button.
        mIsShowUploadBtn = getArguments().getBoolean(KEY_IS_SHOW_UP_LOAD);

        mRecyclerView = root.findViewById(R.id.recyclerView);

        tv_upload_attachments = root.findViewById(R.id.tv_upload_attachments);

        mEmptyView = root.findViewById(R.id.emptyview);

        mAdapter = new AttachInfoAdapter(root.getContext(), false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        // The empty view shows loading until the loadAttach callback switches it to success or
        // empty.
        mEmptyView.loading();
    }

    @Override
    protected void initData() {
        // Visibility comes from the argument read in initViews, so initViews must have run before
        // this.
        if(mIsShowUploadBtn){
            tv_upload_attachments.setVisibility(View.VISIBLE);
        }else {
            tv_upload_attachments.setVisibility(View.GONE);
        }
        tv_upload_attachments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply time is checked at click time, so a visible button can still refuse to
                // add an attachment.
                if(ValidateUtil.isNotEmpty(mSolicitReplyTime)){
                    ToastUtil.showShort("不能添加附件！");
                }else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        intent.setType(supportedMimeTypes.length == 1 ? supportedMimeTypes[0] : "*/*");
                        if (supportedMimeTypes.length > 0) {
                            intent.putExtra(Intent.EXTRA_MIME_TYPES, supportedMimeTypes);
                        }
                    } else {
                        // Older platforms accept one type string, so the entries are joined with
                        // "|" and the trailing separator removed, giving
                        // "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document".
                        String mimeTypes = "";
                        for (String mimeType : supportedMimeTypes) {
                            mimeTypes += mimeType + "|";
                        }
                        mimeTypes = mimeTypes.substring(0, mimeTypes.length() - 1);
                        intent.setType(mimeTypes);
                    }
                    try {
                        // The result returns to onActivityResult under ACTIVITY_SELECT_ATTACHMENT;
                        // a missing handler app is caught and reported with a toast.
                        startActivityForResult(Intent.createChooser(intent, "选择文件"), ACTIVITY_SELECT_ATTACHMENT);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The first query runs after the adapter exists; its callback replaces the loading state
        // set in initViews.
        loadAttach();

        mAdapter.setOnItemClickListener(new OnItemClickListener<AttachInfo>() {
            @Override
            public void onItemClick(ViewHolder viewHolder, final AttachInfo data, int i) {
                // 读写权限申请，成功后下载附件
                requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
                    @Override
                    public void onGranted() {
                        // Base URL plus download path plus attachment id, so id 7 gives base +
                        // "/meeting/command/attach/down?id=7".
                        String downloadUrl = IPConfig.getBaseUrl() + "/meeting/command/attach/";
                        downloadUrl += "down?id=" + data.id;
                        String filePath = FileUtil.getOpinionPath(getActivity());
                        // The id after the name separates same-named attachments on disk: "plan",
                        // id 7, type "docx" is saved as "plan7.docx".
                        String fileName = data.attachName + data.id;
                        final ProgressDialog progressDialog = DialogUtil.showLoadingProgressDialog(getActivity(), "下载中...");
                        // The callback saves into filePath under the name from localFileName; the
                        // dialog is dismissed on error and on success.
                        OpenFileUtil.downloadFile(downloadUrl, new FileCallBack(filePath, localFileName(fileName + "." + data.attachType)) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress, total, id);

                                LogUtil.e("OpinionAttachInfoFragment", "progress " + progress);
                                // While the activity is alive the progress is set, and the dialog
                                // is shown if it is still hidden. Progress is a fraction, so 0.42
                                // becomes 42.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    progressDialog.setProgress((int) (progress * 100));
                                    if (!progressDialog.isShowing()) {
                                        progressDialog.show();
                                    }
                                }
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                // The saved File is passed to OpenFileUtil to open before the
                                // dialog closes.
                                OpenFileUtil.openFile(getActivity(), response, "ATTACHMENT", 2, "");
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onDenied() {

                    }
                });
            }
        });


    }

    /**
     * 附件在本地保存时使用的文件名（不含目录部分）
     */
    private static String localFileName(String name) {
        // Both separators become "_", keeping the name to one component inside the folder:
        // "a/b\c.doc" gives "a_b_c.doc"; "." and ".." would name the folder or its parent, so they
        // become "_".
        String fileName = name.replace('/', '_').replace('\\', '_');
        return ".".equals(fileName) || "..".equals(fileName) ? "_" : fileName;
    }

    /**
     * 加载附件信息
     */
    private void loadAttach() {
        // The adapter is filled only when the response is non-null, flagged success and holds a
        // non-empty list; any other result or a network failure shows the empty view.
        OpinionCollectModel.queryAttach(mBusinessId, new XHttpCallBack<ApiResponseBase<List<AttachInfo>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<AttachInfo>> result, int id) {
                if (ValidateUtil.isNotEmpty(result) && result.success) {
                    if (ValidateUtil.isNotEmpty(result.data)) {
                        mEmptyView.success();
                        mAdapter.setData(result.data);
                    } else {
                        mEmptyView.empty();
                    }
                } else {
                    mEmptyView.empty();
                }
            }

            @Override
            public void onFailure() {
                mEmptyView.empty();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("DocRegistrationFragment", "onActivityResult");

        if (requestCode == ACTIVITY_SELECT_ATTACHMENT) {// 选择附件返回
            // A cancelled pick can deliver no Intent, and then the upload is skipped.
            if(data == null) return;
            Uri uri = data.getData();
            // uploadAttach needs a File, so the content Uri is resolved to a filesystem path
            // first.
            String path = UriUtil.getUriPath(getActivity(), uri);
            File file = new File(path);

            try {
                OpinionCollectModel.uploadAttach(mBusinessId, file, new XHttpCallBack<ApiResponseBase<String>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<String> result, int id) {
                        // Success is the string code "0"; the adapter is cleared and loadAttach
                        // refetches, so the rows are rebuilt from the server's answer.
                        if (ValidateUtil.isNotEmpty(result) && ("0").equals(result.code)) {
                            mAdapter.cleanData();
                            loadAttach();
                            ToastUtil.showShort("上传成功！");
                        } else {
                            ToastUtil.showShort("上传失败！");
                        }
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.showShort("上传失败！");
                    }
                });
            } catch (IOException e) {
                // uploadAttach can throw IOException before any callback runs; the trace is
                // printed and the same failure toast is shown.
                e.printStackTrace();
                ToastUtil.showShort("上传失败！");
            }
        }
    }
}
