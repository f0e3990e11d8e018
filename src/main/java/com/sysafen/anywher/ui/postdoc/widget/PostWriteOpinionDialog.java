/*
 * Builds and shows an opinion-writing dialog, loads the organization's common opinion templates as
 * tappable tags and returns the typed text through EventBus. show reads the login result for the
 * organ id, builds the dialog, then requests the templates for the given status. The templates
 * arrive asynchronously and fill the tag layout afterwards; tapping a tag copies its text into the
 * edit field. Save posts PostWriteOpinionEvent with the text and the caller's type, then dismisses
 * the dialog. Save and finish both clear the dialog field, so a later show on the same instance
 * builds a new dialog.
 */
package com.sysafen.anywher.ui.postdoc.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.DocumentCommonOpinion;
import com.sysafen.anywher.ui.document.model.DocOpinionModel;
import com.sysafen.anywher.ui.postdoc.event.PostWriteOpinionEvent;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PostWriteOpinionDialog implements View.OnClickListener {

    /**
     * While non-null, initDialog will not build another dialog, so a second show on an open
     * instance only refetches the templates.
     */
    private Dialog dialog = null;
    private Button bt_save = null;
    private Button bt_clear = null;
    private Button bt_finish = null;
    private String mOrganId;
    private TagFlowLayout mTagFlowLayout;
    private EditText mEtOpinion;
    private Context mContext;
    /**
     * Passed through to PostWriteOpinionEvent unchanged.
     */
    private int mType;

    public PostWriteOpinionDialog() {
    }

    /**
     * Always creates a fresh instance.
     */
    public static PostWriteOpinionDialog getInstance() {
        return new PostWriteOpinionDialog();
    }

    /**
     * status is the value passed to the template query as its type. The stored login result must
     * exist, because its user info is read with no null check.
     */
    public void show(Context context, String status, int type) {
        LoginResult bean = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        this.mContext = context;
        this.mType = type;
        mOrganId = bean.userInfo.employeeOrganId;
        initDialog(context);
        getCommonOpinion(mOrganId, status);
    }

    private void initDialog(Context context) {
        // A null context also skips building, and then none of the view fields are set.
        if (dialog == null && null != context) {
            dialog = new Dialog(context, R.style.DialogStyle);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_post_write_opinion, null);
            dialog.setContentView(view);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = dialog.getWindow();
            lp.copyFrom(window.getAttributes());
            // The width is 80% of the display width; for example, a display 1080 px wide gives 864
            // px. The height then wraps the content.
            lp.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8);//设置宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(true);
            initView(dialog);
            dialog.show();
        }
    }

    private void initView(Dialog dialog) {
        mTagFlowLayout = (TagFlowLayout) dialog.findViewById(R.id.ll_flow);
        mEtOpinion = (EditText) dialog.findViewById(R.id.et_opinion);
        bt_save = (Button) dialog.findViewById(R.id.bt_save);
        bt_clear = (Button) dialog.findViewById(R.id.bt_clear);
        bt_finish = (Button) dialog.findViewById(R.id.bt_finish);
        bt_save.setOnClickListener(this);
        bt_clear.setOnClickListener(this);
        bt_finish.setOnClickListener(this);
    }

    // 获取常用意见
    private void getCommonOpinion(String organId, String type) {
        // The list is filled inside the callback and shared with the tag click listener, so tag
        // positions index the same entries.
        final List<String> list = new ArrayList<>();
        DocOpinionModel.getCommonOpinion(organId, type, new XHttpCallBack<DocumentCommonOpinion>() {
            @Override
            public void onSuccess(DocumentCommonOpinion response, int id) {
                // Templates are appended in response order, which keeps tag position i equal to
                // list index i.
                for (int i = 0; i < response.getResult().size(); i++) {
                    list.add(response.getResult().get(i).getData().getOPINION_TEMPLATE());
                }

                setFlowLayout(list);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    // 加载常用意见
    private void setFlowLayout(final List<String> list) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        mTagFlowLayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                // The view is inflated against the flow layout for its layout params but not
                // attached; the adapter returns it for the layout to add.
                TextView tv = (TextView) inflater.inflate(R.layout.item_write_opinion, mTagFlowLayout, false);
                for (int i = 0; i < list.size(); i++) {
                    tv.setText(text);
                }
                return tv;
            }
        });
        // 点击
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Replaces whatever text was in the field with the tapped template.
                mEtOpinion.setText(list.get(position));
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_save:
                String inputMessage = mEtOpinion.getText().toString();
                // Only an empty string is refused; text made of spaces only still passes and is
                // posted.
                if (!inputMessage.equals("")) {
                    // The event is posted before the dismiss, and the dialog field is cleared so
                    // the next show builds a fresh dialog.
                    EventBus.getDefault().post(new PostWriteOpinionEvent(inputMessage, mType));
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                } else {
                    ToastUtil.showShort("填写意见不能为空！");
                }
                break;
            case R.id.bt_finish:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
            case R.id.bt_clear:
                // Clears only the field; the dialog stays open and the tags stay in place.
                mEtOpinion.setText("");
                break;
        }
    }
}
