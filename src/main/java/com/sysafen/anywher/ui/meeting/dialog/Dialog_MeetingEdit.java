/*
 * Dialog that signs up an outside attendee for one meeting. The commit handler reads the name, job
 * and phone, a sex choice from the radio group and an SMS flag from the checkbox. It requires a
 * sex choice, then calls MeetingModel.outsideSignp while a loading dialog is shown. If the
 * response's data reports success, it posts a ResonEvent on the default EventBus, shows a success
 * toast and closes. Otherwise it shows the server's message or a generic failure toast.
 */
package com.sysafen.anywher.ui.meeting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.bean.MeetingRepeat;
import com.sysafen.anywher.ui.meeting.event.sign.ResonEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import org.greenrobot.eventbus.EventBus;

public class Dialog_MeetingEdit extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String meetingId;
    private EditText et_name;
    private EditText et_job;
    private EditText et_phone;
    private RadioGroup radiogroup;
    /**
     * Starts at -1, meaning no choice yet. The commit handler maps rb_nan to 0 and rb_nv to 1 and
     * rejects -1. Once set, the value is kept across later commits, and clearText does not reset
     * it.
     */
    private int mSexType = -1;//0 男，1女
    /**
     * Recomputed from the checkbox on every commit, so this initial value never reaches the
     * request.
     */
    private int mNote = 0;//1是短信  0 否
    private Button btn_commit;
    private Button btn_finish;
    private CheckBox cb_sms;
    AlertDialog mAlertDialog;

    public Dialog_MeetingEdit(Context context, String meetingId) {
        super(context);
        mContext = context;
        this.meetingId = meetingId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The loading dialog is built and hidden at once, so one instance can be shown and
        // cancelled around each request.
        mAlertDialog = DialogUtil.showLoadingDialog(mContext, null);
        mAlertDialog.cancel();

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_meeting_sign, null);
        et_name = (EditText) view.findViewById(R.id.et_name);
        et_job = (EditText) view.findViewById(R.id.et_job);
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        cb_sms = (CheckBox) view.findViewById(R.id.cb_sms);
        radiogroup = (RadioGroup) view.findViewById(R.id.radiogroup);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        btn_finish = (Button) view.findViewById(R.id.btn_finish);

        btn_commit.setOnClickListener(this);
        btn_finish.setOnClickListener(this);

        setContentView(view);
    }

    /**
     * Empties the three text fields only. The radio group, the checkbox and mSexType keep their
     * state.
     */
    public void clearText(){
        et_name.setText("");
        et_job.setText("");
        et_phone.setText("");
        et_phone.clearFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_commit:
                String name = et_name.getText().toString();
                String job = et_job.getText().toString();
                // Only phone is trimmed, so name and job reach the request with any surrounding
                // spaces intact. None of the three is checked for emptiness here.
                String phone = et_phone.getText().toString().trim();
                boolean smsChecked = cb_sms.isChecked();//获取是否点击
                LogUtil.e("ssss", " getCheckedRadioButtonId()"+ radiogroup.getCheckedRadioButtonId());
                if (radiogroup.getCheckedRadioButtonId() == R.id.rb_nan) {
                    mSexType = 0;
                } else if (radiogroup.getCheckedRadioButtonId() == R.id.rb_nv) {
                    mSexType = 1;
                }
                if (smsChecked) {
                    mNote = 1;
                } else {
                    mNote = 0;
                }
                // Example: if neither radio button has ever been checked, mSexType is still -1, so
                // a toast asks for a sex and no request is sent.
                if (mSexType == -1) {
                    ToastUtil.showShort("请选择性别！");
                    return;
                }

                mAlertDialog.show();
                MeetingModel.outsideSignp(meetingId, name, phone, job, mSexType,mNote, new XHttpCallBack<ApiResponseBase<MeetingRepeat>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<MeetingRepeat> response, int id) {
                        mAlertDialog.cancel();
                        // Success needs all three conditions: a non-null response, non-null data
                        // and data.success set to true. If any one is missing, the code falls to
                        // the failure branch.
                        if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.data) && response.data.success) {
                            //刷新
                            EventBus.getDefault().post(new ResonEvent());
                            ToastUtil.showShort("报名成功！");
                            Dialog_MeetingEdit.this.dismiss();
                        } else {
                            if (ValidateUtil.isNotEmpty(response) && ValidateUtil.isNotEmpty(response.data)
                                    && ValidateUtil.isNotEmpty(response.data.msg)) {
                                ToastUtil.showShort(response.data.msg);
                            } else {
                                ToastUtil.showShort("报名失败！");
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A transport failure also closes the loading dialog. The form stays open,
                        // so the user can submit again.
                        mAlertDialog.cancel();
                        ToastUtil.showShort("报名失败！");

                    }
                });


                break;
            case R.id.btn_finish:
                dismiss();
                break;
        }

    }
}
