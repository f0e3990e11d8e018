/*
 * Dialog that collects a free-text reason for one meeting record and submits it through
 * MeetingModel.saveReson. The title and hint come from the constructor. type selects the kind of
 * reason: "1" means cancelling a sign-up and any other value means leave. That choice sets both
 * the code sent and the prompt shown on empty input. setData can swap the record and type between
 * showings.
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
import com.sysafen.anywher.ui.meeting.bean.sign.MeetingSignListBean;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.ToastUtils;

public class Dialog_EditText extends Dialog  implements View.OnClickListener {

    private TextView tv_title;
    private EditText et_content;
    private TextView btn_commit;
    private TextView btn_finish;

    private Context mContext;
    private MeetingSignListBean.DataBean data;

    private String Title;
    private String EditHint;
    /**
     * Must be non-null, since onClick calls type.equals on every commit.
     */
    private String type; // 1  取消原因 2 请假原因

    public Dialog_EditText(Context context, MeetingSignListBean.DataBean data, String Title, String EditHint, String type) {
        super(context);

        mContext = context;
        this.Title = Title;
        this.EditHint = EditHint;
        this.data = data;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        // Window features must be requested before setContentView, so this call has to come first.
        // The window background is then cleared to transparent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_edittext, null);

        // tv_title is looked up with an id from com.lxj.xpopupext.R. The lookup only finds a view
        // if dialog_edittext contains a view with that id.
        tv_title = (TextView) view.findViewById(com.lxj.xpopupext.R.id.tv_title);
        et_content = (EditText) view.findViewById(R.id.et_content);
        btn_commit = (TextView) view.findViewById(R.id.btn_commit);
        btn_finish = (TextView) view.findViewById(R.id.btn_finish);

        btn_commit.setOnClickListener(this);
        btn_finish.setOnClickListener(this);

        tv_title.setText(Title);
        et_content.setHint(EditHint);

        setContentView(view);
    }

    public void setData(MeetingSignListBean.DataBean data, String type) {
        this.data = data;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                String content = et_content.getText().toString();
                // Whitespace-only text counts as empty: "  " trims to "", so the prompt is shown
                // instead of saving. Any type other than "1" is sent as "2".
                if (!content.trim().equals("")) {
                    MeetingModel.saveReson(Dialog_EditText.this, data.getId(), type.equals("1") ? "1" : "2", content);
                } else {
                    ToastUtils.show(type.equals("1")? "请填写您取消报名的原因":"请填写您请假的原因");
                }

                break;
            case R.id.btn_finish:
                dismiss();
                break;
        }
    }
}
