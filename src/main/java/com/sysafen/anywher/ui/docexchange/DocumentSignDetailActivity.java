/*
 * Shows a read-only registration form for one received electronic document. From it the user can
 * sign or refuse the document, distribute it, open its distribution record, and download or add
 * attachments. initData reads the intent extras into mId, mEdocBaseId, mType and mSendOrgan. mType
 * decides which action buttons are visible, and for 0 it also records the read time. loadData then
 * fills the text fields, and loadAttachment builds attachment rows whose clicks request storage
 * permission and call downloadFile. The activity is registered on EventBus from onCreate to
 * onDestroy and closes when a SignEvent arrives, such as the one postSign posts after signing.
 */
package com.sysafen.anywher.ui.docexchange;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.bean.HdAttachment;
import com.sysafen.anywher.ui.docexchange.bean.HdDocRecDetial;
import com.sysafen.anywher.ui.docexchange.event.RefreshDocReceiveEvent;
import com.sysafen.anywher.ui.docexchange.event.SignEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.ui.document.NewUiSelectorPersonActivity;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收到电子公文的签收详情表单
 */
public class DocumentSignDetailActivity extends BaseActivity {

    @BindView(com.sysafen.anywher.apptest.R.id.et_title)
    TextView etTitle;
    @BindView(R.id.et_num)
    TextView etNum;
    @BindView(R.id.et_contact)
    TextView etContact;
    @BindView(R.id.et_signer)
    TextView etSigner;
    @BindView(R.id.et_sign_time)
    TextView etSignTime;
    @BindView(R.id.tv_registrant)
    TextView tvRegistrant;
    @BindView(R.id.et_registrant)
    TextView etRegistrant;
    @BindView(R.id.tv_registration_time)
    TextView tvRegistrationTime;
    @BindView(R.id.et_registration_time)
    TextView etRegistrationTime;
    @BindView(R.id.et_dispatch_organ)
    TextView etDispatchOrgan;
    @BindView(R.id.et_main_unit)
    TextView etMainUnit;
    @BindView(R.id.et_copy_company)
    TextView etCopyCompany;
    @BindView(R.id.et_issued_company)
    TextView etIssuedCompany;
    @BindView(R.id.et_text_pages)
    TextView etTextPages;
    @BindView(R.id.et_posting_remarks)
    TextView etPostingRemarks;
    @BindView(R.id.et_attachment_page)
    TextView etAttachmentPage;
    @BindView(R.id.et_closing_date)
    TextView etClosingDate;
    @BindView(R.id.cb_sms_alert)
    CheckBox cbSmsAlert;
    @BindView(R.id.ll_attachment_view)
    LinearLayout mAttachmentView;

    /**
     * Action buttons whose visibility initData sets according to mType.
     */
    @BindView(R.id.btn_sign)
    TextView btnSign;
    @BindView(R.id.btn_not_sign)
    TextView btnNotSign;
    @BindView(R.id.ll_btn)
    LinearLayout lLbtn;
    @BindView(R.id.btn_fenyue)
    TextView mBtnFenyue;
    @BindView(com.sysafen.anywher.apptest.R.id.sp_urgent)
    Spinner mSpUrgent;
    @BindView(R.id.tv_urgent)
    TextView mTvUrgent;
    @BindView(R.id.btn_sign_handle)
    TextView mBtnSignHandle;
    @BindView(R.id.tv_download_file_location)
    TextView mTvDownloadFileLocation;

    public static final String KEY_CAN_EDIT = "KEY_CAN_EDIT";
    /**
     * Extra keys written by the static getIntent and read back in initData; both sides must use
     * the same constants.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_EDOC_BASE_ID = "key_edoc_base_id";
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_SEND_ORGAN = "SEND_ORGAN";
    /**
     * mId identifies the sign record and is passed to read-time, sign, refuse and sign-handle
     * calls. mEdocBaseId identifies the document for detail, attachment, distribution and record
     * calls.
     */
    private String mId;
    private int mType;
    private String mEdocBaseId;
    private String mSendOrgan;

    /**
     * Request code that ties upload's chooser result to the case in onActivityResult.
     */
    public static final int ACTIVITY_SELECT_ATTACHMENT = 15;

    @OnClick(R.id.btn_fenyue)
    public void btnFenyue(View view) {
        //进行公文分发
        NewUiSelectorPersonActivity.startActivity(view.getContext(), NewUiSelectorPersonActivity.TYPE_DOC_EXCHANGE, mEdocBaseId);
    }

    @OnClick(R.id.btn_sign_handle)
    public void signHandle(View view) {
        //签收处理
        SignHandleDialog.startActivity(view.getContext(), mId, mEdocBaseId, mSendOrgan);
    }


    @OnClick(R.id.tv_distribution_record)
    public void distributionRecord(View view) {
        //查看分发记录
        HdDistributionRecordActivity.startActivity(view.getContext(), mEdocBaseId, false);
    }


    /**
     * A static overload, separate from the activity's own no-argument getIntent(), which initData
     * uses to read these extras back.
     */
    public static Intent getIntent(Context context, String id, String edocBaseId, int type, String sendOrgan) {
        Intent intent = new Intent(context, DocumentSignDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_EDOC_BASE_ID, edocBaseId);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_SEND_ORGAN, sendOrgan);
        return intent;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_document_sign_detail;
    }


    @Override
    public void initView() {
        setTitleBarTitle("公文登记");
    }

    @Override
    public void initData() {
        // Shows the same folder that downloadFile saves into, since both call getWorkPath(this,
        // true).
        mTvDownloadFileLocation.setText("下载位置：" + FileUtil.getWorkPath(this, true));
        mEdocBaseId = getIntent().getStringExtra(KEY_EDOC_BASE_ID);
        mId = getIntent().getStringExtra(KEY_ID);
        mSendOrgan = getIntent().getStringExtra(KEY_SEND_ORGAN);
        // A missing type extra defaults to 0 and is treated as a pending document.
        mType = getIntent().getIntExtra(KEY_TYPE, 0);
        if (mType == 0) {// 0是  待签收的  1是已签收的  2 审批一览

            // A successful call posts RefreshDocReceiveEvent so subscribed list screens reload.
            // Errors are ignored, so the form still loads.
            DocExchangeModel.updateReadTime(mId, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    EventBus.getDefault().post(new RefreshDocReceiveEvent());
                }
            });
        } else if (mType == 1) {// 0是  待签收的  1是已签收的
            // Signed documents lose the sign, refuse and sign-handle buttons and gain the
            // distribute button.
            btnSign.setVisibility(View.GONE);
            btnNotSign.setVisibility(View.GONE);
            mBtnSignHandle.setVisibility(View.GONE);
            mBtnFenyue.setVisibility(View.VISIBLE);

        } else if (mType == 2) {// 0是  待签收的  1是已签收的

            // Type 2 hides only the sign and refuse buttons.
            btnSign.setVisibility(View.GONE);
            btnNotSign.setVisibility(View.GONE);

        } else if (mType == 3) {

            // Type 3 hides the whole button row and locks the SMS checkbox. Any other type leaves
            // the layout's defaults.
            lLbtn.setVisibility(View.GONE);
            cbSmsAlert.setEnabled(false);
        }

        // Urgency is shown as text set by loadData instead of the spinner.
        mSpUrgent.setVisibility(View.GONE);
        mTvUrgent.setVisibility(View.VISIBLE);

        // The two requests are independent, so their responses may arrive in either order.
        loadData();
        loadAttachment();
    }

    private void loadData() {
        DocExchangeModel.getHdDocSignDetial(mEdocBaseId, new XHttpCallBack<ApiResponseBase<HdDocRecDetial>>() {
            @Override
            public void onSuccess(ApiResponseBase<HdDocRecDetial> response, int id) {
                // The loading dialog is cancelled on both outcomes.
                mLoadingDialog.cancel();
                // If the response, its wrapper or the inner data is empty, the fields stay blank.
                if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.data)) {
                    if (ValidateUtil.isNotEmpty(response.data.data)) {
                        // The response can arrive after the activity is destroyed; its views are
                        // then left untouched.
                        if (!isDestroyed()) {
                            final HdDocRecDetial.Data data = response.data.data;
                            LogUtil.e("temp " + data);
                            etTitle.setText(data.subject);
                            etNum.setText(data.wordNumber);
                            etContact.setText(data.mobileLink);
                            etSigner.setText(data.approvedOrganName);
                            etSignTime.setText(data.approvedDate);
                            etRegistrant.setText(data.registePersonName);
                            etRegistrationTime.setText(data.registeTime);
                            etDispatchOrgan.setText(data.sendOrganName);
                            etMainUnit.setText(data.mainSendOrganName);
                            etClosingDate.setText(data.deadline);
                            etCopyCompany.setText(data.copySendOrganName);
                            etIssuedCompany.setText(data.printOrganName);
                            etTextPages.setText(data.pageNum);
                            etAttachmentPage.setText(data.attachPageNum);
                            etPostingRemarks.setText(data.remark);
                            // Only the exact string "1" checks the box; writing the literal first
                            // also makes a null smsTips leave it unchecked.
                            cbSmsAlert.setChecked("1".equals(data.smsTips));
                            mTvUrgent.setText(Util.getInstantLevelType(data.instantLevel));
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                mLoadingDialog.cancel();
            }
        });
    }

    private void loadAttachment() {
        DocExchangeModel.queryAttachments(mEdocBaseId, new XHttpCallBack<ApiResponseBase<List<HdAttachment>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<HdAttachment>> base, int id) {
                // With no attachment data, no rows are added.
                if (ValidateUtil.isNotEmpty(base) && ValidateUtil.isNotEmpty(base.data)) {
                    AttachmentUtil.addHdDocumentAttachment(DocumentSignDetailActivity.this, mAttachmentView, base.data, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each row carries its HdAttachment as the view tag, which is how one
                            // shared listener knows which file was clicked.
                            final HdAttachment attachmentBean = (HdAttachment) v.getTag();
                            LogUtil.d("HdDocumentSignDetailActivity", attachmentBean.toString());
                            final String endType = FileUtil.getFileTypeFromUrl(attachmentBean.data.FILE_NAME);
                            final String baseName = FileUtil.getFileName(attachmentBean.data.FILE_NAME);
                            LogUtil.d("HdDocumentSignDetailActivity", baseName + "#" + attachmentBean.data.FILE_ID + "." + endType);
                            // The local name inserts '#' and the file id between the base name and
                            // the type. For example, base "report", id "42" and type "pdf" give
                            // "report#42.pdf", so same-named attachments get separate local files.
                            final String fileName = baseName + "#" + attachmentBean.data.FILE_ID + "." + endType;
                            // The download starts only after read/write permission is granted; a
                            // denial does nothing.
                            requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
                                @Override
                                public void onGranted() {
                                    downloadFile(attachmentBean.data.FILE_ID, fileName);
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

    public void downloadFile(String fileId, String fileName) {
        final String filePath = FileUtil.getWorkPath(this, true);
        // The server locates the file by fileId alone; fileName only decides the local file.
        String downloadUrl = IPConfig.getBaseUrl() + "/exedoc/UploadServlet?method=download&uuid=" + fileId;
        String filePathName = filePath + File.separator + fileName;
        final ProgressDialog progressDialog = DialogUtil.showProgressDialog(this, "下载中...");
        File file = new File(filePathName);
        String type = FileUtil.getFileTypeFromUrl(fileName);
        //文件名过长时截断，并保留文件类型
        if (fileName.length() > 76) {
            fileName = fileName.substring(0, 76) + "." + type;
            file = new File(filePath + File.separator + fileName);
        }

        // A file already present under that name is reused without a network request.
        if (!file.exists()) {
            // FileCallBack saves the body into filePath under fileName, the same path the
            // existence check used.
            NetworkUtil.downloadFile(downloadUrl, new FileCallBack(filePath, fileName) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.show("下载失败...请重试!");
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    if (progressDialog != null) {
                        // progress runs from 0 to 1 and is scaled to a percentage; the dialog
                        // first appears on the first progress update.
                        progressDialog.setProgress((int) (progress * 100));
                        progressDialog.show();
                    }
                }

                @Override
                public void onResponse(File response, int id) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Names ending in one of the fileEndingZip entries only get a toast; any other
                    // file is handed to OpenFileUtil to open.
                    boolean isZip = OpenFileUtil.checkEndsWithInStringArray(response.getAbsolutePath(), getResources().getStringArray(R.array.fileEndingZip));
                    if (isZip) {
                        ToastUtil.showShort("下载成功！");
                    } else {
                        OpenFileUtil.openFileWithUrl(DocumentSignDetailActivity.this, response.getAbsolutePath());
                    }
                }

            });
        } else {
            LogUtil.d("HdDocumentSignDetailActivity", "ready download");
            // Same archive-or-open decision for a file already on disk; the toast includes the
            // folder.
            boolean isZip = OpenFileUtil.checkEndsWithInStringArray(file.getAbsolutePath(), getResources().getStringArray(R.array.fileEndingZip));
            if (isZip) {
                ToastUtil.showShort("文件已下载！" + filePath);
            } else {
                OpenFileUtil.openFileWithUrl(this, file.getAbsolutePath());
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // A null result intent is skipped; otherwise the picked content Uri is added as a
            // local row in the attachment list.
            case ACTIVITY_SELECT_ATTACHMENT:
                if (data == null) {
                    break;
                }
                AttachmentUtil.addLocalAttachment(this, data.getData(), mAttachmentView);
                break;
            default:
                break;
        }
    }

    /**
     * 文件上传
     */
    @OnClick(R.id.tv_upload_attachments)
    void upload(View v) {
        // Lets any app that offers openable content of any MIME type supply one file; the chooser
        // result returns to onActivityResult.
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);
        Intent intent = Intent.createChooser(target, "选择文件");
        try {
            startActivityForResult(intent, ACTIVITY_SELECT_ATTACHMENT);
        } catch (ActivityNotFoundException ex) {
            ToastUtil.showShort("Please install a File Manager.");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. EventBus rejects registering a class without
        // @Subscribe methods, so onMessageEvent must stay.
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN mode delivers on the UI thread, so finish runs there whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignEvent event) {
        //签收完成后关闭页面
        finish();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Signing needs an explicit confirmation; postSign runs only from onConfirm.
     */
    @OnClick(R.id.btn_sign)
    public void signBtn(final View view) {
        DialogUtil.showConfirmationDialog(view.getContext(), "提示", "您确认要签收此公文吗？", new DialogUtil.OnConfirmCallback() {
            @Override
            public void onConfirm() {
                postSign();
            }

            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });

    }

    @OnClick(R.id.btn_not_sign)
    public void notSign(final View view) {
        // After confirmation the refusal continues on a separate reason screen, which receives mId
        // and mSendOrgan.
        DialogUtil.showConfirmationDialog(view.getContext(), "提示", "您确认要拒签此公文？", new DialogUtil.OnConfirmCallback() {
            @Override
            public void onConfirm() {
                //拒签 参数mSendOrgan
                HdRefuseReasonActivity.startActivity(view.getContext(), mId, mSendOrgan);
            }

            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
    }


    public void postSign() {
        DocExchangeModel.postHdSignDoc(mId, true, mSendOrgan, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> base, int id) {
                // The server's success flag decides the outcome. A transport failure reaches
                // onFailure, which shows the same failure toast.
                if (base.success) {
                    ToastUtil.showShort("签收成功");
                    // SignEvent closes subscribed screens, including this one, and
                    // RefreshDocReceiveEvent makes the receive lists reload.
                    EventBus.getDefault().post(new SignEvent());
                    EventBus.getDefault().post(new RefreshDocReceiveEvent());
                    finish();
                } else {
                    ToastUtil.showShort("签收失败");
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort("签收失败");
            }
        });
    }
}
