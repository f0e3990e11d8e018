/*
 * Collects a reason for refusing to sign a received document and submits it. The document id and
 * sending organ come from the intent built by startActivity, and the title bar's right-hand text
 * becomes the confirm button. A non-empty reason is sent with postHdRejectSignDoc. On a successful
 * response the screen posts SignEvent and RefreshDocReceiveEvent on EventBus and closes.
 */
package com.sysafen.anywher.ui.docexchange;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.docexchange.event.RefreshDocReceiveEvent;
import com.sysafen.anywher.ui.docexchange.event.SignEvent;
import com.sysafen.anywher.ui.docexchange.model.DocExchangeModel;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 拒签页面
 */
public class HdRefuseReasonActivity extends BaseActivity {

    private EditText mEtReason;
    private String mId;
    public static final String KEY_ID = "key_id";

    private String mSendOrgan;
    public static final String KEY_SEND_ORGAN = "SEND_ORGAN";

    /**
     * Starts the screen from any Context; both values are passed unchanged to the reject request.
     */
    public static void startActivity(Context context, String id, String sendOrgan) {
        Intent intent = new Intent(context, HdRefuseReasonActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_SEND_ORGAN, sendOrgan);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_refuse_reason;
    }

    @Override
    public void initView() {
        setTitleBarTitle("拒绝");
        mId = getIntent().getStringExtra(KEY_ID);
        mSendOrgan = getIntent().getStringExtra(KEY_SEND_ORGAN);
        mEtReason = findViewById(R.id.et_reason);

    }

    @Override
    public void initData() {
        // The right-hand title text is shown and relabelled here so it can act as the submit
        // button.
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setText("确定");

        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason is rejected locally with a toast, and no request is sent.
                if (ValidateUtil.isNotEmpty(mEtReason.getText().toString())) {
                    DocExchangeModel.postHdRejectSignDoc(mId, mEtReason.getText().toString(), mSendOrgan, new XHttpCallBack<ApiResponseBase<String>>() {
                        @Override
                        public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                            // The response's success flag decides the outcome; false shows a
                            // failure toast and keeps the screen open for another try.
                            if (stringApiResponseBase.success) {
                                ToastUtil.showShort("拒签成功");
                                // Two events are posted so listeners for sign state and for the
                                // receive list can refresh before this screen finishes.
                                EventBus.getDefault().post(new SignEvent());
                                EventBus.getDefault().post(new RefreshDocReceiveEvent());
                                finish();
                            } else ToastUtil.showShort("拒签失败");
                        }

                        // A network failure shows the same toast and leaves the screen open.
                        @Override
                        public void onFailure() {
                            ToastUtil.showShort("拒签失败");
                        }
                    });
                } else {
                    ToastUtil.showShort("拒绝理由不能为空");
                }
            }
        });

    }
}
