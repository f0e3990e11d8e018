/*
 * Shows one registered official document, fetched by the id passed in the launching intent, and
 * lets the user act on it according to a mode string from the same intent. In draft mode the form
 * can be edited, saved or distributed. In record modes it offers reissue, distribution records,
 * recall, delete, copy and forward-for-reading instead. initData fetches the logged-in user, sets
 * the mode, then loads the detail and the attachment list asynchronously, and saving needs the
 * detail first. Save posts the packaged form, may update the state for distribution, then uploads
 * locally picked attachments in the background before broadcasting EdocCancelEvent and closing.
 * Unit pickers report back through EventBus events, which reach this screen only between onCreate
 * and onDestroy.
 */
package com.sysafen.anywher.ui.docexchange;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.bean.AttachmentBean;
import com.sysafen.anywher.ui.docexchange.bean.DocResult;
import com.sysafen.anywher.ui.docexchange.bean.DocumentPostSave;
import com.sysafen.anywher.ui.docexchange.bean.HdAttachment;
import com.sysafen.anywher.ui.docexchange.bean.HdDocRecDetial;
import com.sysafen.anywher.ui.docexchange.bean.HdLoginUser;
import com.sysafen.anywher.ui.docexchange.event.EdocCancelEvent;
import com.sysafen.anywher.ui.docexchange.event.SaveDocumentEvent;
import com.sysafen.anywher.ui.docexchange.event.SelectSignleUninEvent;
import com.sysafen.anywher.ui.docexchange.event.SelectUninEvent;
import com.sysafen.anywher.ui.docexchange.fragment.HdDocumentPostFragment;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.ui.document.NewUiSelectorPersonActivity;
import com.sysafen.anywher.utils.AttachmentUtil;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.OpenFileUtil;
import com.sysafen.anywher.utils.SafeAsyncTask;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.UriUtil;
import com.sysafen.anywher.utils.Util;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公文登记详情
 */
public class HdDocumentPostDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys that initView reads back. KEY_EDOC_BASE_ID, the third key, is declared lower down
     * next to its field.
     */
    public static final String KEY_ID = "key_id";
    public static final String KEY_TYPE = "key_type";
    /**
     * @param type 登记起草与分发记录共用此页面，区别在于type不同
     *
     *             登记起草是5 分发记录是6
     */
    public static Intent getIntent(Context context, String id, String baseId, String type) {
        // The type string is later compared with the fragment's mode constants in setDiffType by
        // calling mType.equals, so callers must pass a non-null type or that call throws
        // NullPointerException.
        Intent intent = new Intent(context, HdDocumentPostDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_EDOC_BASE_ID, baseId);
        return intent;
    }

    /**
     * Views bound by Butter Knife from activity_document_post_detail. The et_ prefix is used both
     * for editable EditTexts and for TextViews that are only filled by code or by pickers.
     */
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_signer)
    EditText etSigner;
    @BindView(R.id.et_registrant)
    TextView etRegistrant;
    @BindView(R.id.et_dispatch_organ)
    TextView etDispatchOrgan;
    @BindView(R.id.btn_select_main_unit)
    TextView btnSelectMainUnit;
    @BindView(R.id.et_main_unit)
    TextView etMainUnit;
    @BindView(R.id.et_copy_company)
    TextView etCopyCompany;
    @BindView(R.id.btn_select_copy_company)
    TextView btnSelectCopyCompany;
    @BindView(R.id.btn_select_issued_company)
    TextView btnSelectIssuedCompany;
    @BindView(R.id.et_issued_company)
    TextView etIssuedCompany;
    @BindView(R.id.et_text_pages)
    EditText etTextPages;
    @BindView(R.id.et_attachment_page)
    EditText etAttachmentPage;
    @BindView(R.id.et_posting_remarks)
    EditText etPostingRemarks;
    @BindView(R.id.tv_download_file_location)
    TextView mTvDownloadFileLocation;
    @BindView(R.id.et_sign_time)
    TextView etSignTime;
    @BindView(R.id.et_registration_time)
    TextView etRegistrationTime;
    @BindView(R.id.et_closing_date)
    TextView etClosingDate;
    @BindView(R.id.cb_sms_alert)
    CheckBox cbSmsAlert;
    @BindView(R.id.sp_urgent)
    Spinner spUrgent;
    @BindView(R.id.tv_upload_attachments)
    TextView tvUploadAttachments;
    @BindView(R.id.btn_save)
    TextView btnSave;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_distribute)
    TextView btnDistribute;
    @BindView(R.id.tv_urgent)
    TextView mTvUrgent;
    @BindView(R.id.btn_copy)
    TextView btnCopy;
    @BindView(R.id.btn_fenyue)
    TextView btnFenyue;
    @BindView(R.id.btn_reissue)
    TextView btnReissue;
    @BindView(R.id.btn_distribute_record)
    TextView btnDistributeRecord;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_recall)
    TextView btnRecall;
    @OnClick(R.id.btn_save)
    public void clickSave(){
        // mDocRecDetial stays null until loadData succeeds, and packageData reads sendOrgan and
        // registePerson from it. A tap on save before the detail arrives is therefore ignored, as
        // is a tap that fails the title or main-unit check.
        if (mDocRecDetial == null || !validateNotEmpty()) {
            return;
        }

        DocumentPostSave postSave = packageData();
        save(postSave, false);
    }

    @OnClick(R.id.btn_select_issued_company)
    public void clickSelectIssued(View v) {
        // The chosen unit comes back as a SelectSignleUninEvent. The handler applies it only when
        // the event is flagged isFromDetial.
        v.getContext().startActivity(HdSelectSingleUnitActivity.getIntent(v.getContext(), true));
    }

    /**
     * Container of attachment rows. Each child's tag must be either an HdAttachment (a file
     * already on the server) or an AttachmentBean, because upLoadFile casts every tag that is not
     * an HdAttachment to AttachmentBean.
     */
    @BindView(R.id.ll_attachment_view)
    LinearLayout mAttachmentView;
    @BindView(R.id.tv_registrant)
    TextView tvRegistrant;
    @BindView(R.id.tv_registration_time)
    TextView tvRegistrationTime;

    private boolean mIsShowDeleteBtn;
    private String mId;
    /**
     * Spinner position of the urgency level. It is sent as-is by packageData, so selecting
     * position 2 saves instantLevel "2".
     */
    private int mInstantLevel;
    /**
     * Loaded detail record, or null before loadData succeeds. Save, distribute and reissue all
     * read it.
     */
    private HdDocRecDetial.Data mDocRecDetial;
    /**
     * Written from the background upload thread in upLoadFile and read on the main thread in
     * onSafePostExecute, which is why the field is volatile. Each upload run resets it to false
     * first.
     */
    private volatile boolean mUploadFailed;
    /**
     * Request code for the file chooser opened by upload(). onActivityResult matches it.
     */
    public static final int ACTIVITY_SELECT_ATTACHMENT = 15;
    /**
     * Mode string from the intent. setDiffType compares it with HdDocumentPostFragment.TYPE_READY
     * and TYPE_RELEASE.
     */
    private String mType;

    /**
     * Checks the title first and then the main unit, and stops at the first failure. With both
     * empty, only the title message is shown.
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
     * 后台上传附件，完成后提示并关闭页面
     */
    private void upFile(final String uid, final boolean isDistribute) {
        // Runs upLoadFile off the main thread, because each upload blocks until the whole reply is
        // read. uid is the document id, which becomes the processid in the upload URL.
        new SafeAsyncTask<Void, Void, Void>(this) {

            @Override
            protected Void doInBackground(Void... voids) {
                mUploadFailed = false;
                upLoadFile(uid);
                return null;
            }

            @Override
            protected void onSafePostExecute(Void aVoid) {
                // On failure the page stays open, so the user can retry. On success the list
                // screens are told through EdocCancelEvent and this page finishes. The toast text
                // depends on whether the chain started from distribute or from save.
                mLoadingDialog.cancel();
                if (mUploadFailed) {
                    ToastUtil.showShort("附件上传失败");
                    return;
                }
                if (isDistribute) {
                    ToastUtil.showShort("分发成功");
                } else {
                    ToastUtil.showShort("保存成功");
                }
                EventBus.getDefault().post(new EdocCancelEvent());
                finish();
            }
        }.execute();

    }

    /**
     * 选择主送单位或抄送单位
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectUninEvent event) {
        // The substring below drops the first and last character of this string form, such as a
        // collection's brackets. With a set holding A and B, the string "[A, B]" becomes "A, B".
        String name = event.nameSet.toString();
        // Only selections from the detail page are applied. isMainUnin decides whether they fill
        // the main unit or the copy unit.
        if (event.type == HdSelectUnitActivity.TYPE_FROM_DETIAL) {
            if (event.isMainUnin) {
                etMainUnit.setText(name.substring(1, name.length() - 1));
                // The tag keeps the unit ids beside the displayed names. packageData sends the tag
                // as mainSendOrgan, or as copySendOrgan for the copy unit.
                etMainUnit.setTag(Util.getUninIds(event.idSet));
            } else {
                etCopyCompany.setText(name.substring(1, name.length() - 1));
                etCopyCompany.setTag(Util.getUninIds(event.idSet));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectSignleUninEvent event) {
        // Only picks made from this detail page are applied. The tag holds the unit id that
        // packageData sends as printOrgan.
        if (event.isFromDetial) {
            etIssuedCompany.setText(event.uninName);
            etIssuedCompany.setTag(event.uninId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from here to onDestroy, so unit picks from the selector screens reach
        // this activity while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutId() {
        // Layout that supplies every @BindView id above.
        return R.layout.activity_document_post_detail;
    }

    @Override
    public void initView() {
        setTitleBarTitle("公文登记");
        // initData relies on these fields: setDiffType compares mType, and loadData and
        // loadAttachment query by mId.
        mId = getIntent().getStringExtra(KEY_ID);
        mType = getIntent().getStringExtra(KEY_TYPE);
        mEdocBaseId = getIntent().getStringExtra(KEY_EDOC_BASE_ID);
    }

    @Override
    public void initData() {
        // The location shown is the same work path that downloadFile writes into and checks for
        // existing files.
        mTvDownloadFileLocation.setText("下载位置：" + FileUtil.getWorkPath(this, true));

        //请求获取登录用户
        getLoginUser();

        //选择紧急程度
        spUrgent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner index itself is kept as the urgency level. No mapping to other
                // values happens here.
                mInstantLevel = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The mode is applied before the detail loads, so editability and button visibility are
        // fixed by the time the fields are filled. loadData and loadAttachment are both
        // asynchronous, and the order in which they finish is not fixed.
        setDiffType();
        //显示详情
        loadData();

        //设置附件
        loadAttachment();
    }

   private void setDiffType() {
        // Every action button gets this activity as its listener in every mode. Visibility alone
        // decides which buttons can be reached. btn_save is wired through @OnClick instead.
        btnDistribute.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnFenyue.setOnClickListener(this);
        btnReissue.setOnClickListener(this);
        btnDistributeRecord.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnRecall.setOnClickListener(this);
        btnCopy.setOnClickListener(this);

        // Only the draft mode gets save, distribute and cancel, the unit pickers and the date
        // pickers. TYPE_RELEASE and other modes hide the pickers and the attachment upload.
        if (mType.equals(HdDocumentPostFragment.TYPE_READY)) {
            //登记起草
            setEditAbale(true);
            mIsShowDeleteBtn = true;
            btnSave.setVisibility(View.VISIBLE);
            btnDistribute.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.VISIBLE);
            spUrgent.setVisibility(View.VISIBLE);
            mTvUrgent.setVisibility(View.GONE);
            btnSelectMainUnit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker is told the main-unit target and the detail-page origin.
                    // onMessageEvent(SelectUninEvent) accepts only events whose type is
                    // TYPE_FROM_DETIAL and uses isMainUnin to pick the field.
                    HdSelectUnitActivity.startActivity(v.getContext(), HdSelectUnitActivity.TYPE_MAIN_UNIT, HdSelectUnitActivity.TYPE_FROM_DETIAL);
                }
            });

            btnSelectCopyCompany.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same picker with the copy-unit target. Its result fills etCopyCompany and
                    // its tag.
                    HdSelectUnitActivity.startActivity(v.getContext(), HdSelectUnitActivity.TYPE_COPY_UNIT, HdSelectUnitActivity.TYPE_FROM_DETIAL);
                }
            });
            // Date pickers are attached only in draft mode. In the other modes, tapping the sign
            // date or the deadline does nothing.
            setDatePick();
        } else if (mType.equals(HdDocumentPostFragment.TYPE_RELEASE)) {
            //分发记录
            setEditAbale(false);
            mIsShowDeleteBtn = false;
            // Distribution-record mode shows reissue, record, delete, recall and
            // forward-for-reading. The urgency appears as read-only text instead of the spinner.
            btnReissue.setVisibility(View.VISIBLE);
            btnDistributeRecord.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.VISIBLE);
            btnRecall.setVisibility(View.VISIBLE);
            spUrgent.setVisibility(View.GONE);
            mTvUrgent.setVisibility(View.VISIBLE);
            btnFenyue.setVisibility(View.VISIBLE);
            tvUploadAttachments.setVisibility(View.GONE);
            btnSelectMainUnit.setVisibility(View.GONE);
            btnSelectCopyCompany.setVisibility(View.GONE);
            btnSelectIssuedCompany.setVisibility(View.GONE);

        } else {
            //其他类型
            setEditAbale(false);
            mIsShowDeleteBtn = false;
            // Any other mode offers only delete and copy-to-pending, with all pickers and the
            // upload entry hidden.
            btnDelete.setVisibility(View.VISIBLE);
            btnCopy.setVisibility(View.VISIBLE);
            spUrgent.setVisibility(View.GONE);
            btnSelectIssuedCompany.setVisibility(View.GONE);
            mTvUrgent.setVisibility(View.VISIBLE);
            tvUploadAttachments.setVisibility(View.GONE);
            btnSelectMainUnit.setVisibility(View.GONE);
            btnSelectCopyCompany.setVisibility(View.GONE);
        }
    }

    private void setDatePick() {
        // Each picker writes the chosen string straight into its TextView. packageData later sends
        // that text unchanged as deadline or approvedDate.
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

        etSignTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDataPickDialog(v.getContext(), new DateUtil.SelectDataListener() {
                    @Override
                    public void pickData(String data) {
                        etSignTime.setText(data);
                    }
                });
            }
        });

    }

    @Override
    public void onClick(View v) {
        // State-changing actions (cancel, distribute, delete, recall, copy) go through a
        // confirmation dialog first. Navigation actions (reissue, records, forward for reading)
        // open immediately.
        switch (v.getId()) {
            case R.id.btn_cancel:
                DialogUtil.showConfirmationDialog(v.getContext(), "确定", "确定废除公文?", new DialogUtil.OnConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        edocCancel();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                break;
            case R.id.btn_distribute:
                DialogUtil.showConfirmationDialog(v.getContext(), "确定", "确定分发公文?", new DialogUtil.OnConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Validation runs only after the user confirms, so a confirmed distribute
                        // can still stop with a toast. The null check covers a detail that has not
                        // loaded yet.
                        if (mDocRecDetial == null || !validateNotEmpty()) {
                            return;
                        }
                        DocumentPostSave postSave = packageData();
                        save(postSave, true);
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });

                break;
            case R.id.btn_reissue:
                // The reissue screen receives the loaded detail object instead of an id.
                v.getContext().startActivity(HdDocumentReissueActivity.getIntent(v.getContext(), mDocRecDetial));
                break;
            case R.id.btn_distribute_record:
                // Opens the distribution records for this document by mId.
                HdDistributionRecordActivity.startActivity(v.getContext(), mId, true);
                break;
            case R.id.btn_delete:
                DialogUtil.showConfirmationDialog(v.getContext(), "确定", "确定删除公文?", new DialogUtil.OnConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        edocDelete();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                break;
            case R.id.btn_recall:
                DialogUtil.showConfirmationDialog(v.getContext(), "确定", "确定撤回公文?", new DialogUtil.OnConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        edocRecall();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                break;
            case R.id.btn_copy:
                DialogUtil.showConfirmationDialog(v.getContext(), "确定", "确定复制到待发送?", new DialogUtil.OnConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        copyCanceledEdoc();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                break;
            case R.id.btn_fenyue:
                // Forward for reading goes through the person selector in its document-exchange
                // mode, keyed by this document's id.
                NewUiSelectorPersonActivity.startActivity(v.getContext(), NewUiSelectorPersonActivity.TYPE_DOC_EXCHANGE, mId);
                break;
            default:
                break;

        }
    }

    //复制到待发送
    private void copyCanceledEdoc() {
        // Unlike delete, recall and cancel, a successful copy posts SaveDocumentEvent(false)
        // instead of EdocCancelEvent. The loading dialog is closed on success, on an unsuccessful
        // result and on failure alike.
        mLoadingDialog.show();
        DocExchangeModel.copyHdCanceledEdoc(mId, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> result, int id) {
                mLoadingDialog.cancel();
                if (ValidateUtil.isNotEmpty(result) && result.success) {
                    ToastUtil.showShort("复制到待发送成功");
                    EventBus.getDefault().post(new SaveDocumentEvent(false));
                    finish();
                } else {
                    ToastUtil.showShort("复制到待发送失败");
                }
            }

            @Override
            public void onFailure() {
                mLoadingDialog.cancel();
            }
        });
    }

    //删除
    private void edocDelete() {
        // A successful delete notifies listeners with EdocCancelEvent and closes the page. An
        // unsuccessful result only shows a toast and leaves the page open.
        mLoadingDialog.show();
        DocExchangeModel.postHdEdocDelete(mId, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> result, int id) {
                mLoadingDialog.cancel();
                if (ValidateUtil.isNotEmpty(result) && result.success) {
                    ToastUtil.showShort("删除成功");
                    EventBus.getDefault().post(new EdocCancelEvent());
                    finish();
                } else {
                    ToastUtil.showShort("删除失败");
                }
            }

            @Override
            public void onFailure() {
                mLoadingDialog.cancel();
            }
        });

    }

    //撤回
    private void edocRecall() {
        // Recall answers with a DocResult whose success flag sits under map, so both the result
        // and map are checked before reading it.
        mLoadingDialog.show();
        DocExchangeModel.postHdEdocRecall(mId, new XHttpCallBack<DocResult>() {
            @Override
            public void onSuccess(DocResult result, int id) {
                mLoadingDialog.cancel();
                if (ValidateUtil.isNotEmpty(result) && ValidateUtil.isNotEmpty(result.map) && result.map.success) {
                    ToastUtil.showShort("撤回成功");
                    EventBus.getDefault().post(new EdocCancelEvent());
                    finish();
                } else {
                    ToastUtil.showShort("撤回失败");
                }
            }

            @Override
            public void onFailure() {
                mLoadingDialog.cancel();
            }
        });

    }

    //作废
    private void edocCancel() {
        // A successful cancel follows the same pattern: dismiss the dialog, notify with
        // EdocCancelEvent, finish. Other results leave the page open with a failure toast.
        mLoadingDialog.show();
        DocExchangeModel.postHdEdocCancel(mId, "11111", new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> result, int id) {
                mLoadingDialog.cancel();
                if (ValidateUtil.isNotEmpty(result) && result.success) {
                    ToastUtil.showShort("作废成功");
                    EventBus.getDefault().post(new EdocCancelEvent());
                    finish();
                } else {
                    ToastUtil.showShort("作废失败");
                }
            }

            @Override
            public void onFailure() {
                mLoadingDialog.cancel();
            }
        });
    }

    public DocumentPostSave packageData() {
        // Names are taken from what the views show, and ids come from view tags or from the loaded
        // detail. Both loadData and getLoginUser write to etRegistrant, so registePersonName is
        // whichever of them wrote last.
        DocumentPostSave postSave = new DocumentPostSave();
        postSave.mainSendOrganName = etMainUnit.getText().toString();//主送（发文对象）
        postSave.subject = etTitle.getText().toString();//公文标题
        postSave.sendOrgan = mDocRecDetial.sendOrgan;//承办单位
        postSave.sendOrganName = etDispatchOrgan.getText().toString();//承办单位
        postSave.registePerson = mDocRecDetial.registePerson;//登记人
        postSave.registePersonName = etRegistrant.getText().toString();//登记人名称
        postSave.copySendOrganName = etCopyCompany.getText().toString();//抄送单位
        postSave.printOrganName = etIssuedCompany.getText().toString();//印发单位
        postSave.edocNum = etTextPages.getText().toString();
        postSave.pageNum = etTextPages.getText().toString();//正文页数
        postSave.defaultNum = etAttachmentPage.getText().toString();

        postSave.approvedOrganName = etSigner.getText().toString();//签署人
        postSave.approvedDate = etSignTime.getText().toString();//签署时间
        // These values are fixed and are sent the same way on every save and distribute, whatever
        // the mode.
        postSave.edocState = "0";
        postSave.stampSeq = "0";
        postSave.deadline = etClosingDate.getText().toString();//办理时限
        postSave.wordNumber = etNum.getText().toString();//公文文号
        postSave.mobileLink = etContact.getText().toString();//联系电话
        postSave.remark = etPostingRemarks.getText().toString();//备注
        postSave.registetType = "0";
        postSave.attachPageNum = etAttachmentPage.getText().toString();//附件页数
        // The spinner index becomes the level string, so index 0 is sent as "0".
        postSave.instantLevel = String.valueOf(mInstantLevel);//紧急程度
        postSave.edocAttr = "1";
        postSave.isCancel = "0";
        // Sends "1" when checked and "0" otherwise, matching the equals("1") test in loadData.
        postSave.smsTips = cbSmsAlert.isChecked() ? "1" : "0";
        // Carrying mId makes save update this record. upFile then reuses the same id as the
        // attachment processid.
        postSave.id = mId;

        // A tag is copied only when it is non-empty. Otherwise the id field keeps whatever default
        // DocumentPostSave gives it.
        if (ValidateUtil.isNotEmpty(etMainUnit.getTag())) {
            postSave.mainSendOrgan = etMainUnit.getTag().toString();
        }
        if (ValidateUtil.isNotEmpty(etCopyCompany.getTag())) {
            postSave.copySendOrgan = etCopyCompany.getTag().toString();
        }
        if (ValidateUtil.isNotEmpty(etIssuedCompany.getTag())) {
            postSave.printOrgan = etIssuedCompany.getTag().toString();
        }
        return postSave;
    }

    //获取详情信息
    private void loadData() {
        // The loading dialog is closed in every callback path of this request.
        mLoadingDialog.show();

        DocExchangeModel.getHdDocSignDetial(mId, new XHttpCallBack<ApiResponseBase<HdDocRecDetial>>() {
            @Override
            public void onSuccess(ApiResponseBase<HdDocRecDetial> response, int id) {
                mLoadingDialog.cancel();

                // Stops when any layer of the response is missing or the activity is already
                // destroyed, so a late reply never touches views after the page has gone.
                if (!ValidateUtil.isNotEmpty(response) || !ValidateUtil.isNotEmpty(response.data) || !ValidateUtil.isNotEmpty(response.data.data) || isDestroyed()) {
                    return;
                }

                HdDocRecDetial.Data detail = response.data.data;
                // Stored before any view is filled. From here on save, distribute and reissue have
                // a detail to work with.
                mDocRecDetial = detail;

                LogUtil.e("temp " + detail);
                etTitle.setText(detail.subject);
                etNum.setText(detail.wordNumber);
                etContact.setText(detail.mobileLink);
                etSigner.setText(detail.approvedOrganName);
                etSignTime.setText(detail.approvedDate);
                etRegistrant.setText(detail.registePersonName);
                etRegistrationTime.setText(detail.registeTime);
                etDispatchOrgan.setText(detail.sendOrganName);
                etMainUnit.setText(detail.mainSendOrganName);
                // The unit ids go into the tags beside the names, so a save without re-picking
                // sends the loaded ids back.
                etMainUnit.setTag(detail.mainSendOrgan);
                etClosingDate.setText(detail.deadline);
                etCopyCompany.setText(detail.copySendOrganName);
                etCopyCompany.setTag(detail.copySendOrgan);
                etIssuedCompany.setText(detail.printOrganName);
                etIssuedCompany.setTag(detail.printOrgan);
                etTextPages.setText(detail.pageNum);
                etAttachmentPage.setText(detail.attachPageNum);
                etPostingRemarks.setText(detail.remark);
                // equals is called on smsTips itself, so a null smsTips throws
                // NullPointerException here.
                cbSmsAlert.setChecked(detail.smsTips.equals("1"));

                //处理紧急程度的UI
                mTvUrgent.setText(Util.getInstantLevelType(detail.instantLevel));
                // instantLevel must be a numeric string within the spinner's range. A value of "1"
                // selects index 1, while a non-numeric value makes parseInt throw
                // NumberFormatException.
                spUrgent.setSelection(Integer.parseInt(detail.instantLevel));
            }

            @Override
            public void onFailure() {
                mLoadingDialog.cancel();
            }
        });
    }

    private void save(final DocumentPostSave postSave, final boolean isDistribute) {
        LogUtil.e("HdDocumentPostDetailActivity", "postSave " + postSave);
        // First step of both save and distribute. A successful save leads either to the state
        // update and then uploads, or directly to uploads. An empty or unsuccessful result, or a
        // failure, ends the chain with no message and leaves the page open.
        DocExchangeModel.postHdDocPostDetialSave(postSave, 3, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> result, int id) {
                if (!ValidateUtil.isNotEmpty(result) || !result.success) {
                    return;
                }

                if (isDistribute) {
                    edocDispatch(postSave);
                } else {
                    upFile(postSave.id, false);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    /**
     * Filled by getLoginUser and used as creatorid in the upload URL. String concatenation turns a
     * still-null value into the text "null".
     */
    String mUserId;

    private void edocDispatch(final DocumentPostSave postSave) {
        // Second step of distribute. Uploads start only after the state update reports success,
        // and they run with isDistribute true so the distribute toast is shown.
        DocExchangeModel.updateHdEdocStateById(postSave, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> result, int id) {
                if (!ValidateUtil.isNotEmpty(result) || !result.success) {
                    return;
                }

                upFile(postSave.id, true);

            }

            @Override
            public void onFailure() {

            }
        });
    }

    private void getLoginUser() {
        // Fills the registrant and dispatch-organ display fields and keeps the user id for
        // uploads. An empty result changes nothing.
        DocExchangeModel.getHdLoginUser(new XHttpCallBack<HdLoginUser>() {
            @Override
            public void onSuccess(HdLoginUser result, int id) {
                if (!ValidateUtil.isNotEmpty(result)) {
                    return;
                }

                mUserId = result.userId;

                etRegistrant.setText(result.userName);
                etDispatchOrgan.setText(result.corporationName);
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * 开始上传文件
     */
    private void upLoadFile(String processId) {
        // Runs on the background thread started by upFile. An empty container uploads nothing and
        // leaves mUploadFailed false, so the save still counts as a success.
        if (mAttachmentView == null || mAttachmentView.getChildCount() <= 0) {
            return;
        }
        for (int i = 0; i < mAttachmentView.getChildCount(); i++) {
            View childAt = mAttachmentView.getChildAt(i);
            Uri uri;
            if (childAt.getTag() instanceof HdAttachment) {
                //服务器附件只有在选了本地文件时才需要上传
                HdAttachment bean = (HdAttachment) childAt.getTag();
                // A server attachment is uploaded only when a local file has been attached to it.
                // Untouched server rows are skipped.
                if (ValidateUtil.isEmpty(bean.data.localUri)) {
                    continue;//没有新添加或者勾选附件，不用任何处理。
                }
                //从系统选中的文件
                uri = bean.data.localUri;
            } else {
                //从系统选中的文件
                AttachmentBean bean = (AttachmentBean) childAt.getTag();
                uri = bean.localUri;
            }

            LogUtil.e("HdDocumentPostDetailActivity", "uri " + uri);

            // Query values are appended as they are. With processid "abc" and creatorid "u1", the
            // URL ends in "?biz=ex&processid=abc&bizclass=exdefault&creatorid=u1".
            String url = IPConfig.getBaseUrl() + "/exedoc/mvc/attach/upload";
            url += "?biz=ex&processid=" + processId + "&bizclass=exdefault&creatorid=" + mUserId;
            // The picked content Uri is resolved to a file path, because the upload takes a File.
            String filePath = UriUtil.getUriPath(this, uri);
            LogUtil.e("HdDocumentPostDetailActivity", "filePath " + filePath);
            File file = new File(filePath);
            try {
                // The upload is synchronous and reads the whole reply body. An IOException is only
                // recorded, and the loop moves on to the next file.
                LogUtil.e("HdDocumentPostDetailActivity", "response " + NetworkUtil.uploadDocFile(url, null, file).body().string());
            } catch (IOException e) {
                e.printStackTrace();
                mUploadFailed = true;
            }
        }
    }

    //获取附件信息
    private void loadAttachment() {
        // Each server attachment becomes a row in mAttachmentView. Tapping a row downloads or
        // opens that file.
        DocExchangeModel.queryAttachments(mId, new XHttpCallBack<ApiResponseBase<List<HdAttachment>>>() {
            @Override
            public void onSuccess(ApiResponseBase<List<HdAttachment>> result, int id) {
                if (!ValidateUtil.isNotEmpty(result) || !ValidateUtil.isNotEmpty(result.data)) {
                    return;
                }

                AttachmentUtil.addHdDocumentAttachment(HdDocumentPostDetailActivity.this, mAttachmentView, result.data, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final HdAttachment bean = (HdAttachment) v.getTag();

                        // The local name puts the file id between the base name and the type. A
                        // file "report.pdf" with id 42 becomes "report#42.pdf", so two server
                        // files with the same name do not collide in the work folder.
                        String fileType = FileUtil.getFileTypeFromUrl(bean.data.FILE_NAME);
                        //文件名#文件ID.文件类型
                        String baseName = FileUtil.getFileName(bean.data.FILE_NAME);
                        LogUtil.d("HdDocumentSignDetailActivity", baseName + "#" + bean.data.FILE_ID + "." + fileType);
                        final String fileName = baseName + "#" + bean.data.FILE_ID + "." + fileType;
                        LogUtil.d("HdDocumentSignDetailActivity", bean.toString());
                        // Downloads only after read and write permission is granted. A denial does
                        // nothing.
                        requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {

                            @Override
                            public void onGranted() {
                                downloadFile(bean.data.FILE_ID, fileName);
                            }

                            @Override
                            public void onDenied() {

                            }
                        });
                    }
                });


            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the chooser's request code is handled here. A cancelled pick comes back with null
        // data and is ignored. Otherwise the file is added as a new row, which upLoadFile walks on
        // the next save.
        if (requestCode == ACTIVITY_SELECT_ATTACHMENT) {
            if (null == data)
                return;

            Uri uri = data.getData();
            LogUtil.e("HdDocumentPostDetailActivity", "onActivityResult uri" + uri);
            AttachmentUtil.addLocalAttachment(HdDocumentPostDetailActivity.this, uri, mAttachmentView);
        }
    }

    public static final String KEY_EDOC_BASE_ID = "KEY_EDOC_BASE_ID";
    private String mEdocBaseId;

    @OnClick(R.id.tv_upload_attachments)
    void upload(View view) {
        // GET_CONTENT with any MIME type and the OPENABLE category asks for a file whose Uri can
        // be opened as a stream. The chooser lets the user pick which app provides it.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), ACTIVITY_SELECT_ATTACHMENT);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 下载文件
     */
    public void downloadFile(final String id, String fileName) {
        // Builds the download URL from the file id and the local target from the work path plus
        // the composed name. It then either downloads or reuses a file that is already there.
        String workPath = FileUtil.getWorkPath(HdDocumentPostDetailActivity.this, true);
        LogUtil.e("HdDocumentPostDetailActivity", "WORD_PATH " + workPath);
        String url = IPConfig.getBaseUrl() + "/exedoc/UploadServlet?method=download&uuid=" + id;
        final String filePath = workPath + File.separator + fileName;

        final ProgressDialog progressDialog = DialogUtil.showProgressDialog(HdDocumentPostDetailActivity.this, "下载中...");
        File localFile = new File(filePath);

        String fileType = FileUtil.getFileTypeFromUrl(fileName);
        // Names longer than 76 characters keep their first 76 characters plus "." and the type. An
        // 80-character name ending in ".docx" becomes 76 characters followed by ".docx". The
        // shortened name is also passed to FileCallBack, so the existence check and the download
        // target agree.
        if (fileName.length() > 76) {
            fileName = fileName.substring(0, 76) + "." + fileType;
            localFile = new File(workPath + File.separator + fileName);
        }

        // A file already in the work folder is reused without any network request.
        if (!localFile.exists()) {
            NetworkUtil.downloadFile(url, new FileCallBack(workPath, fileName) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtil.e("HdDocumentPostDetailActivity", "Exception " + e);
                    ToastUtils.show("下载失败...请重试!");
                    progressDialog.cancel();
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    // The callback's progress is scaled by 100 for the dialog, so 0.5 shows 50.
                    // The dialog first appears on the first progress report.
                    progressDialog.setProgress((int) (progress * 100));
                    progressDialog.show();
                }

                @Override
                public void onResponse(File response, int id) {
                    LogUtil.e("HdDocumentPostDetailActivity", "response " + response);

                    progressDialog.cancel();
                    // Files whose path ends in one of the fileEndingZip resource endings are only
                    // reported as downloaded. Every other file is handed to OpenFileUtil to open.
                    if (OpenFileUtil.checkEndsWithInStringArray(response.getAbsolutePath(), getResources().getStringArray(R.array.fileEndingZip))) {
                        ToastUtil.showShort("下载成功！");
                    } else {
                        OpenFileUtil.openFileWithUrl(HdDocumentPostDetailActivity.this, response.getAbsolutePath());
                    }
                }
            });
        } else {
            if (OpenFileUtil.checkEndsWithInStringArray(localFile.getAbsolutePath(), getResources().getStringArray(R.array.fileEndingZip))) {
                // For an archive that was already downloaded, the toast includes the work folder
                // path so the user can find it.
                ToastUtil.showShort("文件已下载！" + workPath);
            } else {
                OpenFileUtil.openFileWithUrl(HdDocumentPostDetailActivity.this, localFile.getAbsolutePath());
            }
        }
    }

    private void setEditAbale(boolean isEditAble) {
        // Removing the KeyListener stops typing but keeps the views visible and clickable. Passing
        // true leaves the listeners as the layout set them. The SMS checkbox is enabled or
        // disabled in both cases.
        if (!isEditAble) {
            etTitle.setKeyListener(null);
            etNum.setKeyListener(null);
            etContact.setKeyListener(null);
            etSigner.setKeyListener(null);
            etTextPages.setKeyListener(null);
            etAttachmentPage.setKeyListener(null);
            etPostingRemarks.setKeyListener(null);

            etClosingDate.setKeyListener(null);
        }
        cbSmsAlert.setEnabled(isEditAble);

    }
}
