/*
 * A form fragment for registering a document, which saves it and optionally sends it on to other
 * units. A Save or Distribute click first checks the title and main unit, then copies the form
 * into a DocumentPostSave and posts it. Distribute also calls edocDispatch. Attachments are
 * uploaded in a SafeAsyncTask, and on success the form is cleared and a new mUUid is drawn. Unit
 * pickers report back through EventBus events, and the picked ids are held in view tags. initData
 * must create mAlertDialog before save can show it.
 */
package com.sysafen.anywher.ui.docexchange.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseFragment;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.HdSelectSingleUnitActivity;
import com.sysafen.anywher.ui.docexchange.HdSelectUnitActivity;
import com.sysafen.anywher.ui.docexchange.bean.AttachmentBean;
import com.sysafen.anywher.ui.docexchange.bean.DocumentPostSave;
import com.sysafen.anywher.ui.docexchange.bean.HdLoginUser;
import com.sysafen.anywher.ui.docexchange.event.SaveDocumentEvent;
import com.sysafen.anywher.ui.docexchange.event.SelectSignleUninEvent;
import com.sysafen.anywher.ui.docexchange.event.SelectUninEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.utils.AttachmentUtil;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SafeAsyncTask;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.UriUtil;
import com.sysafen.anywher.utils.Util;
import com.sysafen.anywher.utils.UuidUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公文登记
 */
public class HdDocRegistrationFragment extends BaseFragment {

    /**
     * Request code passed to startActivityForResult in upload. onActivityResult adds the picked
     * file to mAttachmentView only when it sees this code.
     */
    public static final int ACTIVITY_SELECT_ATTACHMENT = 15;

    /**
     * Record id, sent both as DocumentPostSave.id and as processid in the upload URL. getUuId sets
     * it, and upFile replaces it after a fully successful save so the next form gets a new id.
     */
    private String mUUid;
    /**
     * Filled by getLoginUser from the server reply and stays null until that reply arrives;
     * upLoadFile sends it as creatorid.
     */
    private String mUserId;
    /**
     * Urgency spinner position, 0 until the user picks an item. packageData sends it as text, so
     * the third entry goes out as "2".
     */
    private int mInstantLevel;
    /**
     * Set by upLoadFile when an attachment could not be sent.
     */
    private boolean mUploadFailed;

    /**
     * etTitle and spUrgent use ids from com.sysafen.anywher.apptest.R, while the other views below
     * use com.sysafen.anywher.R.
     */
    @BindView(com.sysafen.anywher.apptest.R.id.et_title)
    EditText etTitle;
    @BindView(com.sysafen.anywher.apptest.R.id.sp_urgent)
    Spinner spUrgent;
    @BindView(R.id.cb_sms_alert)
    CheckBox cbSmsAlert;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_signer)
    EditText etSigner;
    @BindView(R.id.et_sign_time)
    TextView etSignTime;
    @BindView(R.id.tv_registrant)
    TextView tvRegistrant;
    @BindView(R.id.et_registrant)
    EditText etRegistrant;
    @BindView(R.id.tv_registration_time)
    TextView tvRegistrationTime;
    @BindView(R.id.et_registration_time)
    TextView etRegistrationTime;
    @BindView(R.id.et_dispatch_organ)
    EditText etDispatchOrgan;
    @BindView(R.id.et_main_unit)
    EditText etMainUnit;
    @BindView(R.id.et_copy_company)
    EditText etCopyCompany;
    @BindView(R.id.et_issued_company)
    EditText etIssuedCompany;
    @BindView(R.id.et_text_pages)
    EditText etTextPages;
    @BindView(R.id.et_posting_remarks)
    EditText etPostingRemarks;
    @BindView(R.id.et_attachment_page)
    EditText etAttachmentPage;
    @BindView(R.id.et_closing_date)
    TextView etClosingDate;
    @BindView(R.id.ll_attachment_view)
    LinearLayout mAttachmentView;


    /**
     * Same path as clickSave, but passing true makes save update the document state through
     * edocDispatch before uploading. Nothing is sent if validation fails.
     */
    @OnClick(R.id.btn_distribute)
    public void clickDistribute() {
        if (validateNotEmpty()) {
            DocumentPostSave documentPostSave = packageData(mUUid);
            save(documentPostSave, true);
        }
    }

    /**
     * Passing false skips edocDispatch, so the record is saved and then only the attachments are
     * uploaded.
     */
    @OnClick(R.id.btn_save)
    public void clickSave() {
        if (validateNotEmpty()) {
            DocumentPostSave documentPostSave = packageData(mUUid);
            save(documentPostSave, false);
        }
    }

    /**
     * Closes the host activity without saving; anything typed is discarded.
     */
    @OnClick(R.id.btn_back)
    public void clickBack() {
        getActivity().finish();
    }

    /**
     * The picker reports back as a SelectUninEvent of type TYPE_FROM_DISPATCH, which
     * onMessageEvent writes into etCopyCompany.
     */
    @OnClick(R.id.btn_select_copy_company)
    public void clickSelectCopyCompany(View view) {
        HdSelectUnitActivity.startActivity(view.getContext(), HdSelectUnitActivity.TYPE_COPY_UNIT, HdSelectUnitActivity.TYPE_FROM_DISPATCH);
    }

    /**
     * Same picker as the copy units, opened with TYPE_MAIN_UNIT so that the result is written into
     * etMainUnit.
     */
    @OnClick(R.id.btn_select_main_unit)
    public void clickSelectMainUnit(View view) {
        HdSelectUnitActivity.startActivity(view.getContext(), HdSelectUnitActivity.TYPE_MAIN_UNIT, HdSelectUnitActivity.TYPE_FROM_DISPATCH);
    }

    @OnClick(R.id.btn_issued_company)
    public void clickIssuedCompany(View view) {
        // The chosen unit comes back as a SelectSignleUninEvent, which is applied to
        // etIssuedCompany only when its isFromDetial flag is false.
        view.getContext().startActivity(HdSelectSingleUnitActivity.getIntent(view.getContext(), false));
    }

    @OnClick(R.id.tv_upload_attachments)
    void upload(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), ACTIVITY_SELECT_ATTACHMENT);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The Bundle is empty, and none of the code shown reads any arguments.
     */
    public static HdDocRegistrationFragment newInstance() {
        Bundle args = new Bundle();
        HdDocRegistrationFragment fragment = new HdDocRegistrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the title and main unit text are required. The checks run in order, and the first empty
     * field shows its toast and returns false, so only one message appears at a time.
     */
    private boolean validateNotEmpty() {
        if (ValidateUtil.isEmpty(etTitle.getText().toString())) {
            ToastUtil.showShort("标题不能为空");
            return false;
        }
        if (ValidateUtil.isEmpty(etMainUnit.getText().toString())) {
            ToastUtil.showShort("主送单位不能为空");
            return false;
        }
        return true;
    }

    /**
     * The name fields come from the EditText text, and the matching organ ids come from view tags.
     * Text pages fills both edocNum and pageNum, and attachment pages fills both defaultNum and
     * attachPageNum. The state, type, attribute and cancel fields are fixed constants.
     */
    public DocumentPostSave packageData(String uid) {
        DocumentPostSave documentPostSave = new DocumentPostSave();
        documentPostSave.mainSendOrganName = etMainUnit.getText().toString();
        documentPostSave.subject = etTitle.getText().toString();
        documentPostSave.sendOrgan = "";
        documentPostSave.publishRangeName = "";
        documentPostSave.sendOrganName = etDispatchOrgan.getText().toString();
        documentPostSave.copySendOrganName = etCopyCompany.getText().toString();
        documentPostSave.printOrganName = etIssuedCompany.getText().toString();
        documentPostSave.edocNum = etTextPages.getText().toString();
        documentPostSave.defaultNum = etAttachmentPage.getText().toString();
        documentPostSave.approvedOrganName = etSigner.getText().toString();
        documentPostSave.approvedDate = etSignTime.getText().toString();
        documentPostSave.registePerson = "";
        documentPostSave.registePersonName = etRegistrant.getText().toString();
        documentPostSave.edocState = "0";
        documentPostSave.stampSeq = "0";
        documentPostSave.deadline = etClosingDate.getText().toString();
        documentPostSave.wordNumber = etNum.getText().toString();
        documentPostSave.mobileLink = etContact.getText().toString();
        documentPostSave.remark = etPostingRemarks.getText().toString();
        documentPostSave.registetType = "0";
        documentPostSave.attachPageNum = etAttachmentPage.getText().toString();
        documentPostSave.pageNum = etTextPages.getText().toString();
        documentPostSave.instantLevel = String.valueOf(mInstantLevel);
        documentPostSave.edocAttr = "1";
        documentPostSave.isCancel = "0";
        documentPostSave.smsTips = cbSmsAlert.isChecked() ? "1" : "0";
        documentPostSave.id = uid;
        // Tags are set only when a unit is picked through an event and are cleared by cleanEtData.
        // A name typed by hand without picking therefore leaves the id field unset.
        if (ValidateUtil.isNotEmpty(etMainUnit.getTag())) {
            documentPostSave.mainSendOrgan = etMainUnit.getTag().toString();
        }
        if (ValidateUtil.isNotEmpty(etCopyCompany.getTag())) {
            documentPostSave.copySendOrgan = etCopyCompany.getTag().toString();
        }
        if (ValidateUtil.isNotEmpty(etIssuedCompany.getTag())) {
            documentPostSave.printOrgan = etIssuedCompany.getTag().toString();
        }


        return documentPostSave;
    }

    /**
     * Created hidden in initData and shown by save. It stays visible across the save, dispatch and
     * upload chain until a failure or upFile's post-execute cancels it.
     */
    AlertDialog mAlertDialog;

    /**
     * On success, save branches to dispatch or straight to upload. A reply that is not success
     * cancels the dialog with no toast, while a network failure shows a toast and cancels it.
     */
    private void save(final DocumentPostSave documentPostSave, final boolean isDistribute) {
        mAlertDialog.show();
        DocExchangeModel.postHdDocPostDetialSave(documentPostSave, 1, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> result, int id) {
                if (ValidateUtil.isNotEmpty(result) && result.success) {

                    // Attachments are uploaded only after the record is saved, and, when
                    // distributing, only after its state update succeeds. The upload uses the same
                    // id as processid.
                    if (isDistribute) {
                        edocDispatch(documentPostSave);
                    } else {
                        upFile(documentPostSave.id, isDistribute);
                    }
                } else {
                    mAlertDialog.cancel();
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort("保存失败！");
                mAlertDialog.cancel();
            }
        });
    }

    /**
     * A second request made only when distributing. If it fails or does not report success, the
     * dialog closes without a toast and no attachments are uploaded.
     */
    private void edocDispatch(DocumentPostSave postSave) {
        DocExchangeModel.updateHdEdocStateById(postSave, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> result, int id) {
                if (ValidateUtil.isNotEmpty(result) && result.success) {
                    upFile(postSave.id, true);
                } else {
                    mAlertDialog.cancel();
                }
            }

            @Override
            public void onFailure() {
                mAlertDialog.cancel();
            }
        });
    }


    /**
     * The upload runs in the background. The dialog is cancelled after it returns, and the form is
     * reset only when every attachment was sent.
     */
    private void upFile(final String uid, final boolean isDistribute) {
        new SafeAsyncTask<Void, Void, String>(getActivity()) {
            @Override
            protected String doInBackground(Void... aVoid) {
                // upLoadFile reads each response body synchronously, so it runs here, off the main
                // thread. Its result is signalled through mUploadFailed rather than the return
                // value.
                upLoadFile(uid);
                return "";
            }

            @Override
            protected void onSafePostExecute(String s) {
                // The dialog is closed first so that it is dismissed on both paths. On failure,
                // mUUid and the form are kept and the user can press the button again.
                mAlertDialog.cancel();
                if (mUploadFailed) {
                    ToastUtil.showShort("附件上传失败！");
                    return;
                }
                // A new id is drawn so the next registration cannot reuse the saved one. Unlike
                // getUuId, this id is not checked with the server.
                mUUid = UuidUtil.getUuid();
                cleanEtData();
                if (isDistribute) {
                    ToastUtil.showShort("分发成功");
                } else {
                    ToastUtil.showShort("保存成功");
                }
                // Subscribers learn whether the completed action was a distribute or a plain save.
                EventBus.getDefault().post(new SaveDocumentEvent(isDistribute));

            }
        }.execute();
    }

    /**
     * Each child of mAttachmentView must carry an AttachmentBean tag, because the cast would fail
     * otherwise. An exception on one file sets the flag but the loop goes on, so later files are
     * still sent, and the flag covers the whole batch.
     */
    private void upLoadFile(String uuid) {
        mUploadFailed = false;

        // With no attachments, the method returns with the flag false, so upFile treats the save
        // as fully successful.
        if (mAttachmentView == null || mAttachmentView.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < mAttachmentView.getChildCount(); i++) {
            AttachmentBean attachmentBean = (AttachmentBean) mAttachmentView.getChildAt(i).getTag();
            Uri uri = attachmentBean.localUri;
            String fileName = attachmentBean.fileName;

            String url = IPConfig.getBaseUrl() + "/exedoc/mvc/attach/upload";
            LogUtil.e("HdDocRegistrationFragment", "AttachmentBean " + attachmentBean);
            LogUtil.e("HdDocRegistrationFragment", "uri " + uri);
            HashMap hashMap = new HashMap<>();
            // For uuid abc and user u1 this gives base +
            // /exedoc/mvc/attach/upload?biz=ex&processid=abc&bizclass=exdefault&creatorid=u1. The
            // values are not URL-encoded.
            url = url + "?" + "biz" + "=" + "ex" + "&" + "processid" + "=" + uuid + "&" + "bizclass" + "=" + "exdefault" + "&" + "creatorid" + "=" + mUserId;
            String filePath = UriUtil.getUriPath(getActivity(), uri);
            LogUtil.e("HdDocRegistrationFragment", "uri filePath" + filePath);
            File file = new File(filePath);
            try {
                if (ValidateUtil.isNotEmpty(file)) {
                    String responseBody = NetworkUtil.uploadDocFile(url, hashMap, file).body().string();
                    LogUtil.e("HdDocRegistrationFragment", "response " + responseBody);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mUploadFailed = true;
            }
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hd_doc_registration;
    }

    /**
     * Runs the id check, records urgency changes, and attaches date pickers to the two date
     * TextViews.
     */
    @Override
    protected void initViews(View view) {
        getUuId();

        spUrgent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // onNothingSelected leaves the last value in place.
                mInstantLevel = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        etSignTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date string is stored exactly as the picker returns it, and packageData
                // sends the view's text unchanged.
                DateUtil.showDataPickDialog(v.getContext(), new DateUtil.SelectDataListener() {
                    @Override
                    public void pickData(String data) {
                        etSignTime.setText(data);
                    }
                });
            }
        });
        etClosingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDataPickDialog(v.getContext(), new DateUtil.SelectDataListener() {
                    @Override
                    public void pickData(String data) {
                        etClosingDate.setText(data);
                    }
                });
            }
        });
    }

    /**
     * A UUID is made locally and then sent to getHdById. Any reply that is not success replaces it
     * with a new, unchecked UUID. A network failure keeps the first one.
     */
    private void getUuId() {
        mUUid = UuidUtil.getUuid();
        DocExchangeModel.getHdById(mUUid, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> result, int id) {
                if (ValidateUtil.isNotEmpty(result) && result.success) {

                } else {
                    mUUid = UuidUtil.getUuid();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * On success this fills mUserId and prefills the registrant and dispatch organ. A failure is
     * ignored and leaves them empty. cleanEtData does not touch these fields, so they carry over
     * between registrations.
     */
    private void getLoginUser() {
        DocExchangeModel.getHdLoginUser(new XHttpCallBack<HdLoginUser>() {
            @Override
            public void onSuccess(HdLoginUser result, int id) {
                if (ValidateUtil.isNotEmpty(result)) {
                    mUserId = result.userId;
                    etRegistrant.setText(result.userName);
                    etDispatchOrgan.setText(result.corporationName);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void initData() {
        // The dialog is built and hidden at once, so that save can later call show on an existing
        // instance.
        mAlertDialog = DialogUtil.showLoadingDialog(getActivity(), null);
        mAlertDialog.cancel();
        getLoginUser();
        // Set only here, so the time is not refreshed after cleanEtData resets the form for
        // another registration.
        etRegistrationTime.setText(DateUtil.getNowDate());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtil.d("DocRegistrationFragment", "onActivityResult");
        // Only the attachment request is handled. resultCode is not checked, and a null Intent, as
        // when the user backs out, adds nothing.
        switch (requestCode) {
            case ACTIVITY_SELECT_ATTACHMENT:
                if (null == data) {
                    break;
                }
                Uri uri = data.getData();
                LogUtil.d("HdDocRegistrationFragment", "onActivityResult uri " + uri);
                AttachmentUtil.addLocalAttachment(getActivity(), uri, mAttachmentView);
                break;
        }
    }

    /**
     * Views and tags are reset for a new registration, and the spinner returns to its first item.
     * The registrant, dispatch organ, registration time and SMS checkbox are left as they are.
     */
    private void cleanEtData() {
        mAttachmentView.removeAllViews();
        spUrgent.setSelection(0);
        etMainUnit.setText("");
        etMainUnit.setTag(null);
        etTitle.setText("");
        etCopyCompany.setText("");
        etCopyCompany.setTag(null);
        etIssuedCompany.setText("");
        etIssuedCompany.setTag(null);
        etTextPages.setText("");
        etAttachmentPage.setText("");
        etSigner.setText("");
        etSignTime.setText("");
        etClosingDate.setText("");
        etNum.setText("");
        etContact.setText("");
        etPostingRemarks.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectUninEvent event) {
        // The first and last characters of the string are dropped, so a set printed as [A, B]
        // becomes A, B. This needs at least two characters.
        String nameSet = event.nameSet.toString();
        LogUtil.e("HdDocRegistrationFragment", "idSet " + event.idSet);
        // Only events from the dispatch form are applied, and isMainUnin picks the main unit field
        // or the copy field.
        if (event.type == HdSelectUnitActivity.TYPE_FROM_DISPATCH) {
            if (event.isMainUnin) {
                etMainUnit.setText(nameSet.substring(1, nameSet.length() - 1));
                // Util.getUninIds turns the id set into the tag that packageData later sends as
                // mainSendOrgan or copySendOrgan.
                etMainUnit.setTag(Util.getUninIds(event.idSet));
            } else {
                etCopyCompany.setText(nameSet.substring(1, nameSet.length() - 1));
                etCopyCompany.setTag(Util.getUninIds(event.idSet));
            }
        }
    }

    /**
     * Handles a single issuing unit, whose name and id are used directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectSignleUninEvent event) {
        if (!event.isFromDetial) {
            etIssuedCompany.setText(event.uninName);
            etIssuedCompany.setTag(event.uninId);
        }
    }

    /**
     * Registration is guarded because onStart runs each time the fragment returns to view.
     * Unregistering only in onDestroy keeps events coming while a picker activity covers this
     * fragment and it is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Matches the guarded register in onStart so that an unregistered subscriber is never removed.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


}
