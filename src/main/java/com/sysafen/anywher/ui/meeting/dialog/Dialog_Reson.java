/*
 * A read-only dialog that fetches and shows a reason text for the meetingTypeOrganId and signState
 * given to the constructor. initView looks up the views, then starts the request through getReson
 * before setting the content. The progress bar stays visible until the success callback hides it
 * and reveals the text. On failure, a toast appears and the dialog closes itself. The single
 * button only dismisses.
 */
package com.sysafen.anywher.ui.meeting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingGetReson;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

public class Dialog_Reson extends Dialog implements View.OnClickListener {
    private ProgressBar progressbar;
    private TextView tv_content;
    private Button btn_commit;
    private Context mContext;
    private String meetingTypeOrganId;
    /**
     * Passed unchanged to MeetingModel.getReson together with meetingTypeOrganId.
     */
    private String signState;

    public Dialog_Reson(Context context,String meetingTypeOrganId,String signState) {
        super(context);
        mContext = context;
        this.meetingTypeOrganId=meetingTypeOrganId;
        this.signState=signState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_meeting_manager_sign_reson, null);
        progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        tv_content = (TextView) view.findViewById(R.id.tv_content);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        btn_commit.setOnClickListener(this);
        // The callbacks use progressbar and tv_content, so the view lookups above must run before
        // this call starts the request.
        getReson(meetingTypeOrganId,signState);
        setContentView(view);
    }
    private void getReson(String meetingTypeOrganId,String signState){
        MeetingModel.getReson(meetingTypeOrganId, signState, new XHttpCallBack<MeetingGetReson>() {
            @Override
            public void onSuccess(MeetingGetReson reason, int id) {
                // Only success swaps the progress bar for the text; failure closes the dialog
                // instead.
                progressbar.setVisibility(View.GONE);
                tv_content.setVisibility(View.VISIBLE);
                // The leave reason from the response model is passed through
                // ValidateUtil.isNullDefult before display.
                tv_content.setText(ValidateUtil.isNullDefult(reason.getModel().getLeaveReason()));
            }

            @Override
            public void onFailure() {
                ToastUtils.show("获取 取消/请假原因 失败");
                // Closes the dialog rather than leaving it stuck on the progress bar.
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The only button, and it only closes the dialog.
            case R.id.btn_commit:
                dismiss();
                break;
        }
    }
}
