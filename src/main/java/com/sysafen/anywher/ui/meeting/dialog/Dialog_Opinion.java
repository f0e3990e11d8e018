/*
 * A two-choice opinion dialog that posts the chosen option's text for the discussion id given to
 * the constructor. onCreate calls initView, which inflates the layout and routes both buttons to
 * onClick. The commit button reads which radio button is checked, stores that button's label in
 * opinion and hands it to postOpinion. postOpinion sends it through MeetingModel.postOpinion, and
 * the callback parses the reply as JSON. The dialog closes only when "success" reads "true";
 * otherwise it stays open with a failure toast, so the user can retry.
 */
package com.sysafen.anywher.ui.meeting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_Opinion extends Dialog implements View.OnClickListener {
    private RadioGroup rg_opinion;
    private RadioButton rb_001;
    private RadioButton rb_002;
    private Button btn_commit;
    private Button btn_finish;
    /**
     * onClick always overwrites this default before calling postOpinion, so the initial value is
     * never sent.
     */
    private String opinion = "同意";
    private Context mContext;
    /**
     * Sent as the discussionId argument of MeetingModel.postOpinion.
     */
    private String id;

    public Dialog_Opinion(Context context,String id) {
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
        // Window features must be requested before any content is added, which is why
        // setContentView comes last in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_meeting_discuss_opinion, null);
        rg_opinion = (RadioGroup) view.findViewById(R.id.rg_opinion);
        rb_001 = (RadioButton) view.findViewById(R.id.rb_001);
        rb_002 = (RadioButton) view.findViewById(R.id.rb_002);
        btn_commit = (Button) view.findViewById(R.id.btn_commit);
        btn_finish = (Button) view.findViewById(R.id.btn_finish);
        btn_commit.setOnClickListener(this);
        btn_finish.setOnClickListener(this);
        setContentView(view);
    }

    private void postOpinion(String opinion,String discussionId){
        MeetingModel.postOpinion(opinion, discussionId, new XHttpCallBack() {
            @Override
            public void onSuccess(Object result, int requestId) {
                try {
                    JSONObject jsonObject=new JSONObject(String.valueOf(result));
                    if (ValidateUtil.isNotEmpty(jsonObject)){
                        // optString returns "" for a missing key, so a reply without "success"
                        // counts as a failure. A boolean true also yields "true" and passes.
                        if (jsonObject.optString("success").equals("true")){
                            ToastUtils.show("意见保存成功");
                            // Closing happens only here; failure paths leave the dialog open.
                            dismiss();
                        }else {
                            ToastUtils.show("意见保存失败");
                        }
                    }

                } catch (JSONException e) {
                    // A reply that is not valid JSON ends here, and the parser's message is shown
                    // in the toast.
                    e.printStackTrace();
                    ToastUtils.show("意见保存失败："+e.getMessage());
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit:
                // Any other state, including no button checked (id -1), falls through to rb_002's
                // label.
                if (rg_opinion.getCheckedRadioButtonId() == R.id.rb_001) {
                    opinion = rb_001.getText().toString();
                } else {
                    opinion = rb_002.getText().toString();
                }
                postOpinion(opinion,id);
                break;
            case R.id.btn_finish:
                // Closes without posting anything.
                dismiss();
                break;
        }
    }
}
