/*
 * Lets the user reissue a received document to more units. It reads the document detail from the
 * launching intent and pre-fills the SMS flag, the deadline and the already-sent units, then sends
 * the reissue request. Units are chosen in HdSelectUnitActivity, whose result comes back as a
 * SelectUninEvent on EventBus. onMessageEvent writes the names into the reissue field and keeps
 * the unit ids in its tag, and clickSure passes that tag as the unit codes to edocDispatch. The
 * activity registers on EventBus in onCreate and unregisters in onDestroy.
 */
package com.sysafen.anywher.ui.docexchange;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.bean.HdDocRecDetial;
import com.sysafen.anywher.ui.docexchange.event.SelectUninEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.Util;
import com.sysafen.anywher.utils.ValidateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 信息交换 - 公文补发
 */
public class HdDocumentReissueActivity extends BaseActivity {

    /**
     * Extra key under which getIntent stores the document detail; initView reads it back with
     * getSerializableExtra.
     */
    public static final String KEY_DETIAL = "key_detial";

    @BindView(R.id.et_print_num)
    EditText etPrintNum;
    @BindView(R.id.cb_sms_alert)
    CheckBox cbSmsAlert;
    @BindView(R.id.tv_deadline_time)
    TextView tvDeadlineTime;
    @BindView(R.id.et_already_unit)
    EditText etAlreadyUnit;
    @BindView(R.id.et_reissue_unit)
    EditText etReissueUnit;

    /**
     * Detail passed by the caller; initData and clickSure dereference it, so the launching intent
     * must carry it.
     */
    private HdDocRecDetial.Data mDocRecDetial;

    /**
     * Static factory, separate from the activity's no-argument getIntent used in initView; callers
     * start the returned intent themselves.
     */
    public static Intent getIntent(Context context, HdDocRecDetial.Data detial) {
        Intent intent = new Intent(context, HdDocumentReissueActivity.class);
        intent.putExtra(KEY_DETIAL, detial);
        return intent;
    }

    @OnClick(R.id.tv_select_reissue_company)
    public void clickSelect(View view) {
        // TYPE_FROM_REISSUE marks the picker's result event, so onMessageEvent can tell it apart
        // from selections made for other screens.
        HdSelectUnitActivity.startActivity(view.getContext(), HdSelectUnitActivity.TYPE_REISSUE, HdSelectUnitActivity.TYPE_FROM_REISSUE);
    }

    @OnClick(R.id.tv_sure)
    public void clickSure(View view) {
        if (ValidateUtil.isNotEmpty(etReissueUnit.getText().toString())) {
            // The confirmation appears only when the whole reissue text equals the whole
            // already-sent text, e.g. "A,B" against "A,B"; a partial overlap such as "A" goes
            // straight to edocDispatch.
            if (etAlreadyUnit.getText().toString().equals(etReissueUnit.getText().toString())) {
                DialogUtil.showConfirmationDialog(view.getContext(), "确定", "补发单位已发送，是否再次发送?", new DialogUtil.OnConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Unit codes come from the tag set in onMessageEvent, not from the visible
                        // names; the SMS checkbox maps to 1 when checked and 0 otherwise.
                        edocDispatch(mDocRecDetial.id, (String) etReissueUnit.getTag(), etPrintNum.getText().toString(), cbSmsAlert.isChecked() ? 1 : 0, tvDeadlineTime.getText().toString());
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
            } else
                edocDispatch(mDocRecDetial.id, (String) etReissueUnit.getTag(), etPrintNum.getText().toString(), cbSmsAlert.isChecked() ? 1 : 0, tvDeadlineTime.getText().toString());
        } else {
            ToastUtil.showShort("补发单位不能为空");
        }
    }

    private void edocDispatch(String docId, String unitCode, String printNum, int smsFlag, String deadlineTime

    ) {
        // The loading dialog is cancelled in both callbacks, so it does not stay up after the
        // request ends.
        AlertDialog dialog = DialogUtil.showLoadingDialog(HdDocumentReissueActivity.this, null);
        DocExchangeModel.postHdReissue(docId, unitCode, printNum, smsFlag, deadlineTime, new XHttpCallBack<ApiResponseBase<String>>() {
            @Override
            public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                dialog.cancel();
                // An empty response, or one whose success is false, only closes the dialog; the
                // screen stays open with no message.
                if (ValidateUtil.isNotEmpty(stringApiResponseBase) && stringApiResponseBase.success) {
                    ToastUtil.showShort("补发成功");
                    finish();
                }
            }

            @Override
            public void onFailure() {
                dialog.cancel();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_document_reissue;
    }

    @Override
    public void initView() {
        setTitleBarTitle("补发");
        mDocRecDetial = (HdDocRecDetial.Data) getIntent().getSerializableExtra(KEY_DETIAL);
        LogUtil.d("DocumentReissueActivity", "mDocRecDetial" + mDocRecDetial);
    }

    @Override
    public void initData() {
        // Only the exact string "1" checks the SMS box; null or any other value leaves it
        // unchecked.
        if ("1".equals(mDocRecDetial.smsTips)) {
            cbSmsAlert.setChecked(true);
        } else {
            cbSmsAlert.setChecked(false);
        }
        tvDeadlineTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDataPickDialog(v.getContext(), new DateUtil.SelectDataListener() {
                    @Override
                    public void pickData(String s) {
                        tvDeadlineTime.setText(s);
                    }
                });
            }
        });
        // The deadline starts as the document's own deadline and can be replaced through the date
        // picker set up above.
        tvDeadlineTime.setText(mDocRecDetial.deadline);

        // Joins main and copy recipients with a comma, e.g. "A" and "B" give "A,B"; with only a
        // copy recipient the text is ",B".
        String send = "";
        if (ValidateUtil.isNotEmpty(mDocRecDetial.mainSendOrganName)) {
            send = mDocRecDetial.mainSendOrganName;
        }
        if (ValidateUtil.isNotEmpty(mDocRecDetial.copySendOrganName)) {
            send = send + "," + mDocRecDetial.copySendOrganName;
        }
        etAlreadyUnit.setText(send);
    }

    /**
     * clickSelect opens the unit picker with TYPE_FROM_REISSUE, so only those events are handled
     * here. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectUninEvent event) {
        String name = event.nameSet.toString();
        if (event.type == HdSelectUnitActivity.TYPE_FROM_REISSUE) {
            // Drops the first and last characters of the name set's text form, e.g. "[A, B]"
            // becomes "A, B".
            etReissueUnit.setText(name.substring(1, name.length() - 1));
            etReissueUnit.setTag(Util.getUninIds(event.idSet));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onMessageEvent receive the picker result while this screen is alive.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity and lets EventBus
        // release its reference to it.
        EventBus.getDefault().unregister(this);
    }
}
