/*
 * Lists the attachments of one business record and lets the user download and open any of them.
 * The record id arrives in the intent, and loadAttach fetches the list through
 * OpinionCollectModel.queryAttach, then fills the adapter or the empty view. An item tap asks for
 * read/write storage permission before downloading the file with a progress dialog and handing it
 * to OpenFileUtil.openFile.
 */
package com.sysafen.anywher.ui.opinioncollect;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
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
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.EmptyView;
import com.othershe.baseadapter.ViewHolder;
import com.othershe.baseadapter.interfaces.OnItemClickListener;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class OpinionAttachInfoActivity extends BaseActivity {
    /**
     * Intent extra carrying the business id whose attachments are listed.
     */
    public static final String KEY_ID = "key_id";
    private String mBusinessId;

    public static void startActivity(Context context, String businessId) {
        Intent intent = new Intent(context, OpinionAttachInfoActivity.class);
        intent.putExtra(KEY_ID, businessId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_opinion_attach_info;
    }

    @Override
    public void initView() {
        setTitleBarTitle("查看回复详情");
        // Read before initData runs loadAttach, which sends it as the query key; a missing extra
        // leaves it null.
        mBusinessId = getIntent().getStringExtra(KEY_ID);
        mRecyclerView = findViewById(R.id.recyclerView);
        mEmptyView = findViewById(R.id.emptyview);

        mAdapter = new AttachInfoAdapter(this, false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        loadAttach();
        mAdapter.setOnItemClickListener(new OnItemClickListener<AttachInfo>() {
            @Override
            public void onItemClick(ViewHolder holder, final AttachInfo data, int position) {
                // Nothing happens on tap unless the permission is granted; onDenied is empty, so a
                // refusal is silent.
                requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
                    @Override
                    public void onGranted() {
                        // The download URL is built from the configured base URL plus the
                        // attachment id, so the server resolves the file by id alone.
                        String downloadUrl = IPConfig.getBaseUrl() + "/meeting/command/attach/down?id=" + data.id;
                        String downloadPath = FileUtil.getOpinionPath(OpinionAttachInfoActivity.this);
                        // Appending the id keeps two attachments with the same name apart: with
                        // attachName "report", id "42" and attachType "pdf", the saved file is
                        // report42.pdf in the opinion folder.
                        String filename = data.attachName + data.id;
                        final ProgressDialog progressDialog;
                        // Obtained from DialogUtil without assuming whether it is already showing,
                        // since inProgress checks isShowing before calling show.
                        progressDialog = DialogUtil.showLoadingProgressDialog(OpinionAttachInfoActivity.this, "下载中...");
                        OpenFileUtil.downloadFile(downloadUrl, new FileCallBack(downloadPath, filename + "." + data.attachType) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed download only closes the dialog; no message is shown
                                // and nothing is opened.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void inProgress(float progress, long total, int id) {
                                super.inProgress(progress, total, id);
                                LogUtil.e("OpinionAttachInfoFragment", "progress " + progress);
                                // Ticks that arrive after the screen has started finishing are
                                // ignored, so the dialog is not touched on a closing activity.
                                if (OpinionAttachInfoActivity.this == null || OpinionAttachInfoActivity.this.isFinishing()) {
                                    return;
                                }

                                // progress is a 0–1 fraction scaled to a percentage, so 0.37 gives
                                // 37. The dialog is shown on the first tick, and the value is set
                                // on every tick.
                                progressDialog.setProgress((int) (progress * 100));
                                if (!progressDialog.isShowing()) {
                                    progressDialog.show();
                                }
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                // The saved File from FileCallBack is passed straight to the
                                // opener; the remaining arguments are the same for every
                                // attachment.
                                OpenFileUtil.openFile(OpinionAttachInfoActivity.this, response, "ATTACHMENT", 2, "");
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

    private void loadAttach() {
        OpinionCollectModel.queryAttach(mBusinessId, new XHttpCallBack<ApiResponseBase<List<AttachInfo>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<AttachInfo>> result, int id) {
                // Rows are shown only when the reply exists, its success flag is set and the data
                // list passes isNotEmpty. A failed or empty reply and a network failure all end in
                // the empty view.
                if (ValidateUtil.isNotEmpty(result) && result.success && ValidateUtil.isNotEmpty(result.data)) {
                    mEmptyView.success();
                    mAdapter.setData(result.data);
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

    RecyclerView mRecyclerView;
    EmptyView mEmptyView;
    /**
     * Constructed in initView and filled by loadAttach's callback; its item listener is the only
     * download entry point.
     */
    private AttachInfoAdapter mAdapter;
}
