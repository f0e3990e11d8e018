/*
 * Dialog that edits the name, job and phone of one signed-up person and saves them with
 * MeetingModel.savePersonInfo. initView fills the three fields from the record given to the
 * constructor. setData swaps in another record and refills the fields, and clearData blanks them.
 * A commit sends the record's id, meeting id and organ id together with the name, phone and job
 * currently in the fields.
 */
package com.sysafen.anywher.ui.meeting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.bean.sign.MeetingSignPersonListBean;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;

/**
 * 编辑报名人员信息
 */
public class Dialog_InfoEdit extends Dialog  implements View.OnClickListener {

    private EditText et_name;
    private EditText et_job;
    private EditText et_phone;
    private TextView btn_commit;
    private TextView btn_finish;

    private Context mContext;
    private MeetingSignPersonListBean.DataBean data;

    public Dialog_InfoEdit(Context context, MeetingSignPersonListBean.DataBean data) {
        super(context);

        mContext = context;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_person_info_edit, null);

        et_name = view.findViewById(R.id.et_name);
        et_job = view.findViewById(R.id.et_job);
        et_phone = view.findViewById(R.id.et_phone);

        btn_commit = (TextView) view.findViewById(R.id.btn_commit);
        btn_finish = (TextView) view.findViewById(R.id.btn_finish);

        btn_commit.setOnClickListener(this);
        btn_finish.setOnClickListener(this);

        // getName, getPosition and getPhone must all return non-null values here, because toString
        // is called on each.
        et_name.setText(data.getName().toString());
        et_job.setText(data.getPosition().toString());
        et_phone.setText(data.getPhone().toString());


        setContentView(view);
    }

    /**
     * Uses the views created in initView, which runs from onCreate when the dialog is first shown.
     * Called before that, et_name is still null.
     */
    public void setData (MeetingSignPersonListBean.DataBean data){
        this.data = data;

        et_name.setText(this.data.getName().toString());
        et_job.setText(this.data.getPosition().toString());
        et_phone.setText(this.data.getPhone().toString());
    }

    /**
     * Leaves data untouched, so a commit after clearData still saves under the same record's ids,
     * now with empty text.
     */
    public void clearData(){
        et_name.setText("");
        et_job.setText("");
        et_phone.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // The argument order puts phone before job, the reverse of the field declaration
                // order above.
                MeetingModel.savePersonInfo(Dialog_InfoEdit.this, data.getId(), data.getMeeting_id(), data.getOrgan_id(),
                        et_name.getText().toString(),  et_phone.getText().toString(),et_job.getText().toString());

                break;
            case R.id.btn_finish:
                dismiss();
                break;
        }
    }
}
