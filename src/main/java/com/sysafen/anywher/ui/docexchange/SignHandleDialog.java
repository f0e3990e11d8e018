package com.sysafen.anywher.ui.docexchange;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lxj.xpopup.impl.LoadingPopupView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.adapter.SignHandleAdapter;
import com.sysafen.anywher.ui.docexchange.bean.HandleExedocToOAResult;
import com.sysafen.anywher.ui.docexchange.bean.ProcessCreateResult;
import com.sysafen.anywher.ui.docexchange.bean.SignInfoResult;
import com.sysafen.anywher.ui.docexchange.event.RefreshDocReceiveEvent;
import com.sysafen.anywher.ui.docexchange.event.SignEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.ui.document.DocumentDetialActivity;
import com.sysafen.anywher.ui.document.bean.DocumentList;
import com.sysafen.anywher.ui.document.event.RefreshDocListEvent;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignHandleDialog extends NewBaseActivity {
    /**
     * Extra keys written by `startActivity` and read back in `initViews`.
     */
    public final static String KEY_ID = "key_id";
    public final static String KEY_EDOC_BASE_ID = "key_edoc_base_id";
    public final static String KEY_SEND_ORGAN = "key_sendOrgan";
    private String mId;
    private String mEdocBaseId;
    private String mSendOrgan;
    private SignHandleAdapter mAdapter;

    private Spinner mSpinner;
    private TextView mBtnSure;
    private EditText mEtReason;
    LoadingPopupView mLoadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sign_handle;
    }

    /**
     * Each value is put into the intent as given, null included, and is later passed as-is to the
     * requests.
     */
    public static void startActivity(Context context, String id, String edocBaseId, String sendOrgan) {
        Intent i = new Intent(context, SignHandleDialog.class);
        i.putExtra(KEY_ID, id);
        i.putExtra(KEY_EDOC_BASE_ID, edocBaseId);
        i.putExtra(KEY_SEND_ORGAN, sendOrgan);
        context.startActivity(i);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mId = getIntent().getStringExtra(KEY_ID);
        mEdocBaseId = getIntent().getStringExtra(KEY_EDOC_BASE_ID);
        mSendOrgan = getIntent().getStringExtra(KEY_SEND_ORGAN);
        mAdapter = new SignHandleAdapter(this);
        mSpinner = findViewById(R.id.spinner);
        mBtnSure = findViewById(R.id.btn_sure);
        mEtReason = findViewById(R.id.et_reason);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSpinner.setAdapter(mAdapter);
        // The list is requested while the views are set up; on failure nothing is added, so the
        // spinner stays without choices.
        DocExchangeModel.getProcessCreateList(new XHttpCallBack<ProcessCreateResult>() {
            @Override
            public void onSuccess(ProcessCreateResult result, int id) {
                initSpinner(result.map.data.list);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Preselecting index 0 means confirm submits the first process unless the user picks another.
     */
    private void initSpinner(List<ProcessCreateResult.ListData> list) {
        mAdapter.setData(list);
        mSpinner.setSelection(0);
    }


    @Override
    public void initData() {
        // Created once here; each confirm click shows it and the first request's callbacks dismiss
        // it.
        mLoadingDialog = DialogUtil.showXLoadingDialog(this);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast relies on the adapter's items being `ProcessCreateResult.ListData` from
                // `initSpinner`.
                ProcessCreateResult.ListData selectedItem = (ProcessCreateResult.ListData) mSpinner.getSelectedItem();
                if (ValidateUtil.isNotEmpty(selectedItem)) {
                    mLoadingDialog.show();
                    // Step one hands the document to an OA process, using the chosen
                    // `procDefUniqueId` together with `mEdocBaseId` and `mId` from the intent.
                    DocExchangeModel.handleExedocToOA(mEdocBaseId, selectedItem.procDefUniqueId, mId,
                            new XHttpCallBack<HandleExedocToOAResult>() {
                                @Override
                                public void onSuccess(HandleExedocToOAResult handoverResult, int id) {
                                    // Dismissed before `postSign`, so the second request runs
                                    // without the loading dialog.
                                    mLoadingDialog.dismiss();
                                    // Counts as success only when the result is present and its
                                    // `map.success` is true; any other case shows the failure
                                    // toast.
                                    if (ValidateUtil.isNotEmpty(handoverResult) && handoverResult.map.success) {
                                        postSign(handoverResult);

                                    } else
                                        ToastUtil.showShort("签收失败！");
                                }

                                @Override
                                public void onFailure() {
                                    ToastUtil.showShort("签收失败！");
                                    mLoadingDialog.dismiss();
                                }
                            }
                    );
                }
            }
        });
    }

    /**
     * Builds a `DocumentList` from the handover result; both `ID` and `ASSIGNMENTID` get the
     * `assignmentId`.
     */
    private void toDoc(HandleExedocToOAResult handoverResult) {
        DocumentList documentList = new DocumentList();
        documentList.ID = handoverResult.map.data.map.assignmentId;
        documentList.ASSIGNMENTID = handoverResult.map.data.map.assignmentId;
        documentList.PROCESS_ID = handoverResult.map.data.map.processId;
        documentList.FORM_ID = handoverResult.map.data.map.formId;
        documentList.FORM_DATA_ID = handoverResult.map.data.map.formDataId;

        DocumentDetialActivity.startActivity(SignHandleDialog.this, documentList, 1);
        // Tells listening screens to reload the received-documents and document lists now that the
        // item was signed.
        EventBus.getDefault().post(new RefreshDocReceiveEvent());
        EventBus.getDefault().post(new RefreshDocListEvent());
        // Closes this dialog so going back from the detail screen does not return here.
        finish();
    }

    public void postSign(HandleExedocToOAResult handleExedocToOAResult) {
        DocExchangeModel.updateSignInfo(mEtReason.getText().toString(), mSendOrgan, mId, new XHttpCallBack<SignInfoResult>() {
            @Override
            public void onSuccess(SignInfoResult signInfoResult, int id) {
                if (ValidateUtil.isNotEmpty(signInfoResult) && ValidateUtil.isNotEmpty(signInfoResult.map)) {
                    ToastUtil.showShort("签收成功");
                    EventBus.getDefault().post(new SignEvent());
                    toDoc(handleExedocToOAResult);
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
