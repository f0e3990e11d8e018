/*
 * A dialog that records a decision for the discussion id given to the constructor. It sends a
 * status, picked from a popup list of the three fixed values in data, along with free-text
 * decision wording. Tapping the status text opens a PopSpinner dropdown, and commit calls
 * postDecision, which reads both views at that moment and posts them through
 * MeetingModel.postDecision. When the JSON reply has "success" equal to "true", it posts a
 * RefreshMeetingSubjectEvent on the default EventBus so subscribers can reload, then dismisses.
 * Any other reply leaves the dialog open with a failure toast.
 */
package com.sysafen.anywher.ui.meeting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.PopSpinner;

import org.json.JSONException;
import org.json.JSONObject;
import com.sysafen.anywher.ui.meeting.event.RefreshMeetingSubjectEvent;
import org.greenrobot.eventbus.EventBus;

public class Dialog_Register extends Dialog implements View.OnClickListener {
    private TextView tv_zhuangtai;
    private EditText et_jueding;
    private Button btn_commit;
    private Button btn_finish;
    /**
     * The trailing comma adds no fourth element; the popup gets exactly three entries.
     */
    private String[] data = {"未完成", "已完成", "暂不讨论",};
    private Context mContext;
    private String id;

    public Dialog_Register(Context context,String id) {
        super(context);
        mContext = context;
        this.id=id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // This must happen before setContentView, so the content view is set at the end.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_meeting_register, null);
        tv_zhuangtai = (TextView) view.findViewById(R.id.tv_zhuangtai);
        et_jueding = (EditText) view.findViewById(R.id.et_jueding);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        btn_finish = (Button) view.findViewById(R.id.btn_finish);
        tv_zhuangtai.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
        setContentView(view);
    }

    private void postDecision(String discussionId){
        // The status is trimmed but the decision text is not. Neither is checked for emptiness, so
        // an unchanged status view or a blank decision is posted as is.
        MeetingModel.postDecision(discussionId,tv_zhuangtai.getText().toString().trim(), et_jueding.getText().toString(), new XHttpCallBack() {
            @Override
            public void onSuccess(Object result, int requestId) {
                // Logs the raw reply at error level before it is parsed.
                Log.e("查看参数",result.toString());
                try {
                    JSONObject jsonObject=new JSONObject(String.valueOf(result));
                    if (ValidateUtil.isNotEmpty(jsonObject)){
                        if (jsonObject.optString("success").equals("true")){
                            ToastUtils.show("登记会议决定保存成功");
                            // Posted only on the success path and before dismiss, so listeners
                            // refresh only after a confirmed save.
                            EventBus.getDefault().post(new RefreshMeetingSubjectEvent());
                            dismiss();
                        }else {
                            ToastUtils.show("登记会议决定保存失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show("登记会议决定保存失败："+e.getMessage());
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_zhuangtai:
                // A popup is requested on every tap, with the status view and the option array. A
                // null result simply shows nothing.
                PopupWindow spinner = PopSpinner.getSpinner(mContext, tv_zhuangtai,data);
                if (spinner != null) {
                    // The isShowing check keeps an already visible popup from being shown a second
                    // time.
                    if (!spinner.isShowing()) {
                        // Anchored directly below the status text, with zero x and y offsets.
                        spinner.showAsDropDown(tv_zhuangtai, 0, 0);
                    }
                }
                break;
            case R.id.btn_commit:
                // No client-side validation happens before the request.
                postDecision(id);
                break;
            case R.id.btn_finish:
                dismiss();
                break;
        }
    }
}
