/*
 * Shows a read-only registration form for one exchanged document, identified by values passed in
 * the launching Intent. initData first tells the server the document was read and posts
 * RefreshDocDaiYueEvent on success. It then shows a loading popup while loadData fills the text
 * fields, and loadAttachment builds attachment rows whose taps ask for storage permission and then
 * download or open the file. Files picked through the system chooser are added as local attachment
 * rows. The activity registers with EventBus in onCreate, unregisters in onDestroy, and finishes
 * itself when a SignEvent arrives.
 */
package com.sysafen.anywher.ui.docexchange;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.bean.HdAttachment;
import com.sysafen.anywher.ui.docexchange.bean.HdDocRecDetial;
import com.sysafen.anywher.ui.docexchange.bean.UpdateReadResult;
import com.sysafen.anywher.ui.docexchange.event.RefreshDocDaiYueEvent;
import com.sysafen.anywher.ui.docexchange.event.SignEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.utils.AttachmentUtil;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.OpenFileUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.Util;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * - [Page]  公文登记review
 */
public class DocumentReadingDetailActivity extends BaseActivity {

    /**
     * Request code that ties upload's chooser to the matching branch in onActivityResult.
     */
    public static final int ACTIVITY_SELECT_ATTACHMENT = 15;
    /**
     * getIntent writes these extra keys and initData reads them back, so a key must stay identical
     * on both sides.
     */
    public static final String KEY_EDOC_BASE_ID = "key_edoc_base_id";
    public static final String KEY_ID = "key_id";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_SEND_ORGAN = "SEND_ORGAN";
    /**
     * Copied from the Intent in initData; mEdocBaseId keys every server call and the distribution
     * record screen.
     */
    private String mEdocBaseId;
    private String mId;
    private String mSendOrgan;
    private int mType;
    @BindView(R.id.et_title)
    TextView etTitle;
    @BindView(R.id.sp_urgent)
    Spinner mSpUrgent;
    @BindView(R.id.tv_urgent)
    TextView mTvUrgent;
    @BindView(R.id.tv_registrant)
    TextView tvRegistrant;
    @BindView(R.id.et_registrant)
    TextView etRegistrant;
    @BindView(R.id.tv_registration_time)
    TextView tvRegistrationTime;
    @BindView(R.id.et_registration_time)
    TextView etRegistrationTime;
    @BindView(R.id.et_num)
    TextView etNum;
    @BindView(R.id.et_contact)
    TextView etContact;
    @BindView(R.id.et_signer)
    TextView etSigner;
    @BindView(R.id.et_sign_time)
    TextView etSignTime;
    @BindView(R.id.et_copy_company)
    TextView etCopyCompany;
    @BindView(R.id.et_dispatch_organ)
    TextView etDispatchOrgan;
    @BindView(R.id.et_main_unit)
    TextView etMainUnit;
    @BindView(R.id.et_closing_date)
    TextView etClosingDate;
    @BindView(R.id.et_issued_company)
    TextView etIssuedCompany;
    @BindView(R.id.et_text_pages)
    TextView etTextPages;
    @BindView(R.id.et_attachment_page)
    TextView etAttachmentPage;
    @BindView(R.id.et_posting_remarks)
    TextView etPostingRemarks;
    @BindView(R.id.cb_sms_alert)
    CheckBox cbSmsAlert;
    /**
     * Created and shown in initData before loadData starts, so both loadData callbacks have a
     * popup to dismiss.
     */
    private LoadingPopupView mLoading;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so its posts run on the UI thread.
     */
    private Handler mHandler = new Handler();
    @BindView(R.id.ll_attachment_view)
    LinearLayout mAttachmentView;
    @BindView(R.id.tv_download_file_location)
    TextView mTvDownloadFileLocation;

    /**
     * A static method with arguments, so it overloads Activity.getIntent() instead of replacing
     * it; initData calls the inherited no-argument form to read the extras.
     */
    public static Intent getIntent(Context context, String id, String edocBaseId, int type, String sendOrgan) {
        Intent intent = new Intent(context, DocumentReadingDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_EDOC_BASE_ID, edocBaseId);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_SEND_ORGAN, sendOrgan);
        return intent;
    }


    @Override
    public void initView() {
        setTitleBarTitle("公文登记");
    }

    @Override
    public void initData() {
        mTvDownloadFileLocation.setText("下载位置：" + FileUtil.getWorkPath(this, true));
        mEdocBaseId = getIntent().getStringExtra(KEY_EDOC_BASE_ID);
        mId = getIntent().getStringExtra(KEY_ID);
        mSendOrgan = getIntent().getStringExtra(KEY_SEND_ORGAN);
        // Falls back to 0 when the launcher sent no type.
        mType = getIntent().getIntExtra(KEY_TYPE, 0);
        //更新为阅读状态
        DocExchangeModel.updateRead(mEdocBaseId, mSendOrgan, new XHttpCallBack<UpdateReadResult>() {
            @Override
            public void onSuccess(UpdateReadResult result, int id) {
                if (ValidateUtil.isNotEmpty(result) && result.map.success) {
                    EventBus.getDefault().post(new RefreshDocDaiYueEvent());
                }
            }

            @Override
            public void onFailure() {

            }
        });
        // The urgency is shown as text in mTvUrgent instead of the selectable spinner.
        mSpUrgent.setVisibility(View.GONE);
        mTvUrgent.setVisibility(View.VISIBLE);
        mLoading = DialogUtil.showXLoadingDialog(this);
        mLoading.show();
        loadData();
        loadAttachment();
    }

    private void loadData() {
        DocExchangeModel.getHdDocSignDetial(mEdocBaseId, new XHttpCallBack<ApiResponseBase<HdDocRecDetial>>() {
            @Override
            public void onSuccess(ApiResponseBase<HdDocRecDetial> hdDocRecDetialApiResponseBase, int id) {
                // Closes the popup 500 ms after any success, even when the payload turns out to be
                // empty.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoading.dismiss();
                    }
                },500);

                // Each wrapper level must be non-empty before the inner Data is read; otherwise
                // the form stays blank.
                if (ValidateUtil.isNotEmpty(hdDocRecDetialApiResponseBase) &&
                        ValidateUtil.isNotEmpty(hdDocRecDetialApiResponseBase.data) &&
                        ValidateUtil.isNotEmpty(hdDocRecDetialApiResponseBase.data.data)) {
                    // Skips view updates when the activity was destroyed while the request was
                    // pending.
                    if (!isDestroyed()) {
                        HdDocRecDetial.Data detail = hdDocRecDetialApiResponseBase.data.data;
                        LogUtil.e("temp " + detail);
                        // 公文基本信息
                        etTitle.setText(detail.subject);
                        etNum.setText(detail.wordNumber);
                        etContact.setText(detail.mobileLink);
                        etSigner.setText(detail.approvedOrganName);
                        etSignTime.setText(detail.approvedDate);
                        etRegistrant.setText(detail.registePersonName);
                        etRegistrationTime.setText(detail.registeTime);
                        //登记公文信息
                        etDispatchOrgan.setText(detail.sendOrganName);
                        etMainUnit.setText(detail.mainSendOrganName);
                        etClosingDate.setText(detail.deadline);
                        etCopyCompany.setText(detail.copySendOrganName);
                        etIssuedCompany.setText(detail.printOrganName);
                        etTextPages.setText(detail.pageNum);
                        etAttachmentPage.setText(detail.attachPageNum);
                        etPostingRemarks.setText(detail.remark);
                        // smsTips must be non-null here; "1" checks the box and any other value
                        // clears it.
                        cbSmsAlert.setChecked(detail.smsTips.equals("1"));//短信提醒
                        // The raw instantLevel code is converted by Util.getInstantLevelType
                        // before display.
                        mTvUrgent.setText(Util.getInstantLevelType(detail.instantLevel));//紧急程度
                    }
                }
            }

            @Override
            public void onFailure() {
                // On failure the popup closes at once through the main-thread handler.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mLoading.dismiss();
                    }
                });
            }
        });
    }

    private void loadAttachment() {
        // Loaded separately from the details, so attachments can appear before or after the form
        // fills.
        DocExchangeModel.queryAttachments(mEdocBaseId, new XHttpCallBack<ApiResponseBase<List<HdAttachment>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<HdAttachment>> listApiResponseBase, int id) {
                if (ValidateUtil.isNotEmpty(listApiResponseBase) && ValidateUtil.isNotEmpty(listApiResponseBase.data)) {
                    AttachmentUtil.addHdDocumentAttachment(DocumentReadingDetailActivity.this, mAttachmentView, listApiResponseBase.data, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each row's tag holds its HdAttachment, and the listener reads it
                            // back from the tapped view.
                            HdAttachment attachmentBean = (HdAttachment) v.getTag();
                            LogUtil.d("HdDocumentSignDetailActivity", attachmentBean.toString());
                            // The download starts only after read/write permission is granted; a
                            // denial does nothing.
                            requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
                                @Override
                                public void onGranted() {
                                    downloadFile(attachmentBean.data.FILE_ID, attachmentBean.data.FILE_NAME);
                                }

                                @Override
                                public void onDenied() {

                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    public void downloadFile(String fileId, String name) {
        String downloadFilePath = FileUtil.getWorkPath(this, true);
        // Keeps only the last path segment, so "a/b/report.pdf" becomes "report.pdf"; an empty
        // result, "." or ".." aborts with a failure toast.
        name = new File(name).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            ToastUtils.show("下载失败...请重试!");
            return;
        }
        // The server locates the file by its uuid, fileId; the local name plays no part in the
        // request.
        String url = IPConfig.getBaseUrl() + "/exedoc/UploadServlet?method=download&uuid=" + fileId;
        String fileUrl = downloadFilePath + File.separator + name;
        //下载进度dialog
        final ProgressDialog progressDialog = DialogUtil.showProgressDialog(this, "下载中...");
        File localFile = new File(fileUrl);
        String fileType = FileUtil.getFileTypeFromUrl(name);
        // String.length counts characters. If the type comes back as pdf, a 90-character name
        // becomes its first 76 characters plus ".pdf", 80 in all, and localFile is rebuilt so the
        // existence check and the saved file use the same shortened name.
        if (name.length() > 76) { //统一并缩减到76字节
            name = name.substring(0, 76) + "." + fileType;
            localFile = new File(downloadFilePath + File.separator + name);
        }
        // Downloads only when no local copy exists; FileCallBack saves the file into the work
        // folder under name.
        if (!localFile.exists()) {
            NetworkUtil.downloadFile(url, new FileCallBack(downloadFilePath, name) {

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    // progress runs from 0 to 1 and is scaled to a percentage, for example 0.42
                    // becomes 42.
                    progressDialog.setProgress((int) (progress * 100));
                    progressDialog.show();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.show("下载失败...请重试!");
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onResponse(File response, int id) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Files whose ending is listed in R.array.fileEndingZip are only reported as
                    // downloaded; any other type is opened.
                    if (OpenFileUtil.checkEndsWithInStringArray(response.getAbsolutePath(),
                            getResources().getStringArray(R.array.fileEndingZip))) {
                        ToastUtil.showShort("下载成功！");
                    } else {
                        OpenFileUtil.openFileWithUrl(DocumentReadingDetailActivity.this, response.getAbsolutePath());
                    }
                }
            });
        } else {
            // For an existing local copy, the same archive check applies without a network call,
            // and the toast names the folder.
            LogUtil.d("HdDocumentSignDetailActivity", "ready download");
            if (OpenFileUtil.checkEndsWithInStringArray(localFile.getAbsolutePath(),
                    getResources().getStringArray(R.array.fileEndingZip))) {
                ToastUtil.showShort("文件已下载！" + downloadFilePath);
            } else {
                OpenFileUtil.openFileWithUrl(DocumentReadingDetailActivity.this, localFile.getAbsolutePath());
            }
        }

    }

    @OnClick(R.id.tv_upload_attachments)
    void upload(View view) {
        // Lets the user pick any openable file type; when no app can handle the chooser, a toast
        // is shown instead.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"),
                    ACTIVITY_SELECT_ATTACHMENT);
        } catch (ActivityNotFoundException ex) {
            ToastUtil.showShort("Please install a File Manager.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ACTIVITY_SELECT_ATTACHMENT: {
                // A missing result Intent ends the branch without adding anything; resultCode is
                // not checked.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                // The picked Uri becomes a local attachment row in the same container as the
                // server attachments.
                AttachmentUtil.addLocalAttachment(this, uri, mAttachmentView);

                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so SignEvent is delivered only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignEvent event) {
        // Any SignEvent closes this screen on the main thread.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_distribution_record})
    public void distributionRecord(View view) {
        // Opens the distribution record for this document, passing false as the screen's flag.
        ReadingDistributionRecordActivity.startActivity(view.getContext(), mEdocBaseId,false);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_document_reading_detail;
    }

}
