/*
 * Shows one email: the mailbox code and an EmailBean come from the launching intent. The detail
 * and the attachment list are then fetched by the email's msgId as two independent requests. The
 * detail reply fills the text views and stores detailBean, which the forward button later passes
 * to the editor. Deleting asks for confirmation, sends the same mailbox code to the server, and on
 * success posts a BackEvent and closes the screen. Only mailbox code 0 gets the options menu,
 * whose item opens the collection dialog for this email.
 */
package com.sysafen.anywher.ui.email;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.email.adapter.EmailDetailAttachAdapter;
import com.sysafen.anywher.ui.email.bean.EmailBean;
import com.sysafen.anywher.ui.email.bean.EmailDeleteBean;
import com.sysafen.anywher.ui.email.bean.EmailDetailBean;
import com.sysafen.anywher.ui.email.bean.EmailFileBean;
import com.sysafen.anywher.ui.email.dialog.CollectionListDialog;
import com.sysafen.anywher.ui.email.event.BackEvent;
import com.sysafen.anywher.ui.email.model.EmailModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.TipsView;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import org.greenrobot.eventbus.EventBus;

public class EmailDetailActivity extends BaseActivity {
    /**
     * Extra keys shared by startActivity and initView.
     */
    private static final String KEY_TITLE = "Title";
    private static final String KEY_TYPE = "Type";
    private static final String KEY_INFO = "Info";
    @BindView(R.id.tv_biaoti)
    TextView tv_biaoti;
    @BindView(R.id.tv_shoujianren)
    TextView tv_shoujianren;
    @BindView(R.id.tv_fajianren)
    TextView tv_fajianren;
    @BindView(R.id.tv_neirong)
    TextView tv_neirong;
    @BindView(R.id.bt_email_send)
    TextView bt_email_send;
    @BindView(R.id.email_attach)
    LinearLayout container;
    private String title;
    private EmailBean mData;
    private int mType;
    private EmailDetailBean.ResultBean detailBean;

    @Override
    public void initView() {
        initToolbarBack("");
        // -1 when the extra is missing, which matches no menu case.
        mType = getIntent().getIntExtra(KEY_TYPE, -1);
        // initData reads mData.msgId, so the activity must be started with an EmailBean under
        // KEY_INFO, as startActivity does.
        mData = (EmailBean) getIntent().getExtras().getSerializable(KEY_INFO);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_email_detial;
    }

    @Override
    public void initData() {
        // Created here so the successful-delete path can dismiss it.
        deleteDialog = new TipsView(this, "提示", "确定删除吗？", "确定");
        // The loading dialog covers only the detail request; attachments load without it.
        getDetail(mData.msgId);
        getFile(mData.msgId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only mailbox code 0 inflates the menu. Returning true still lets the bar show with no
        // items for other codes.
        if (mType == 0) {
            getMenuInflater().inflate(R.menu.email_menu, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.collection: {
                CollectionListDialog.startActivity(this, mData.msgId);
                break;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void getDetail(String msgId) {
        mLoadingDialog.show();
        EmailModel.getEmailDetail(msgId, new XHttpCallBack<EmailDetailBean>() {
            @Override
            public void onSuccess(EmailDetailBean emailDetailBean, int id) {
                // Stored before the status check, so detailBean is set even for a reply whose
                // status is false.
                detailBean = emailDetailBean.getResult();
                if (emailDetailBean.isStatus()) {
                    tv_biaoti.setText(emailDetailBean.getResult().getSubject());
                    tv_fajianren.setText(emailDetailBean.getResult().getSender());
                    // Receiver and content pass through ValidateUtil.isNullDefult; subject and
                    // sender are set as returned.
                    tv_shoujianren.setText(ValidateUtil.isNullDefult(emailDetailBean.getResult().getReceiver()));
                    tv_neirong.setText(ValidateUtil.isNullDefult(emailDetailBean.getResult().getContent()));
                } else {
                    ToastUtil.showShort("暂无数据");
                }

                // The dialog is dismissed on both the success and the failure path, so a reply
                // never leaves it showing.
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                // On failure these two fields get the same treatment as an empty string.
                tv_shoujianren.setText(ValidateUtil.isNullDefult(""));
                tv_neirong.setText(ValidateUtil.isNullDefult(""));
                ToastUtil.showShort("获取邮件信息失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    private void getFile(String msgId) {
        EmailModel.getEmailFile(msgId, new XHttpCallBack<EmailFileBean>() {
            @Override
            public void onSuccess(EmailFileBean emailFileBean, int id) {
                if (ValidateUtil.isNotEmpty(emailFileBean)) {
                    // The adapter is handed the attachment container and the file list; it is not
                    // kept in a field.
                    EmailDetailAttachAdapter detailAttachAdapter = new EmailDetailAttachAdapter(EmailDetailActivity.this, container, emailFileBean.getData());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort("获取附件失败");
            }
        });
    }

    private TipsView deleteDialog;

    private void deleteEmail() {
        DialogUtil.showConfirmationDialog(this, "确认", "确认删除吗？", new DialogUtil.OnConfirmCallback() {
            @Override
            public void onConfirm() {
                // mType is the mailbox code this screen was launched with.
                EmailModel.deleteEmail(mData.msgId, mType, new XHttpCallBack<EmailDeleteBean>() {
                    @Override
                    public void onSuccess(EmailDeleteBean emailDeleteBean, int id) {
                        if (emailDeleteBean.isStatus()) {
                            // The event is posted before finish so listeners hear of the delete
                            // while this screen is still closing.
                            EventBus.getDefault().post(new BackEvent());
                            finish();
                            deleteDialog.dismiss();
                        }
                        ToastUtils.show(emailDeleteBean.getResult());
                    }

                    @Override
                    public void onFailure() {
                        ToastUtils.show("删除邮件失败");
                    }
                });
            }

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    public static void startActivity(Context mContext, String title, EmailBean data, int type) {
        Intent intent = new Intent(mContext, EmailDetailActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_INFO, data);
        intent.putExtra(KEY_TYPE, type);
        mContext.startActivity(intent);
    }

    @OnClick({R.id.bt_email_send, R.id.bt_email_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_email_delete: {
                deleteEmail();
                break;
            }
            case R.id.bt_email_send: {
                // detailBean is null until the detail reply arrives, so forwarding before then
                // passes null to the editor.
                EmailEditActivity.startActivity(this, "转发邮件", mData.SEND_TIME, detailBean, mData.msgId);
                break;
            }
        }
    }

    @Override
    public boolean isShowTitlebar() {
        return false;
    }
}
