/*
 * Composes an email, either new or prefilled from an EmailDetailBean.ResultBean carried in the
 * launching intent, with receivers chosen through PersonSelectorActivity and files picked through
 * a file manager. initView reads the extras before initData fills the fields, builds the dialogs
 * and loads the attachments already stored for mMsgId. Receiver choices arrive as
 * SelectEmailPersonEvent over EventBus and land in mOrganIds, which gates both send and save. On
 * send or save each picked file is uploaded under one uuid. isUpLoadSuccess counts the replies
 * and, only once all have succeeded, posts the email with that same uuid.
 */
package com.sysafen.anywher.ui.email;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.app.AppWorks;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.email.adapter.EmailDetailAttachAdapter;
import com.sysafen.anywher.ui.email.adapter.EmailEditAttachAdapter;
import com.sysafen.anywher.ui.email.bean.EmailDetailBean;
import com.sysafen.anywher.ui.email.bean.EmailFileBean;
import com.sysafen.anywher.ui.email.bean.EmailReSendBean;
import com.sysafen.anywher.ui.email.bean.EmailSaveBean;
import com.sysafen.anywher.ui.email.model.EmailModel;
import com.sysafen.anywher.ui.selector.PersonSelectorActivity;
import com.sysafen.anywher.ui.selector.event.SelectEmailPersonEvent;
import com.sysafen.anywher.utils.EnCodeUtils;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MyFileUtils;
import com.sysafen.anywher.utils.TipsView;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailEditActivity extends BaseActivity {
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_shoujianren)
    TextView et_shoujianren;
    @BindView(R.id.et_biaoti)
    TextView et_biaoti;
    @BindView(R.id.et_neirong)
    TextView et_neirong;
    @BindView(R.id.email_attach)
    LinearLayout container;
    private String mTitle;
    private String mMsgId;
    /**
     * Receiver organ ids passed to the save and send posts. It starts as an empty string so the
     * equals("") checks in click and SaveEmail read "nothing chosen" without a null check. It is
     * set from the forwarded bean or from the selector event.
     */
    private String mOrganIds = "";
    /**
     * Intent extra keys written by startActivity and read back in initView.
     */
    private static final String KEY_TITLE = "Title", KEY_TIME = "Time", KEY_DATA = "Data", KEY_MSG_ID = "msg_id";
    /**
     * mSendDialog has two confirm buttons: the first sends with smsRemind 0 and the second with
     * smsRemind 1.
     */
    private TipsView mSendDialog, mDeleteDialog;
    private EmailDetailBean.ResultBean detailBean;
    /**
     * Generated once per screen in initData from a random UUID with its dashes removed, then
     * reused for every attachment upload and for the final save or send, so a second attempt after
     * a failure keeps the same value.
     */
    private String uuid = "";
    /**
     * Request code for the file manager, matched again in onActivityResult.
     */
    private final int SELECT_FILE = 1;
    /**
     * success and failure are reset at each send or save and shared by all uploads in flight.
     * failure only ever reaches 1, because isUpLoadSuccess stops counting after the first failed
     * upload.
     */
    private int success = 0;
    private int failure = 0;
    /**
     * Files picked on this screen, in pick order. Only these are uploaded; the attachments shown
     * by getFile are never added here.
     */
    private List<File> fileList = new ArrayList<File>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_email_edit;
    }

    @Override
    public boolean isShowTitlebar() {
        return false;
    }

    @Override
    public void initView() {
        initToolbarBack("");
        mTitle = getIntent().getStringExtra(KEY_TITLE);
        mMsgId = getIntent().getStringExtra(KEY_MSG_ID);
        // getExtras() is called directly, which works because startActivity always adds the title,
        // time and msg id extras. KEY_DATA may be absent, and then detailBean is null and the
        // screen acts as a new mail.
        detailBean = (EmailDetailBean.ResultBean) getIntent().getExtras().get(KEY_DATA);
    }

    @Override
    public void initData() {
        // Registered here and unregistered in onDestroy, so selector results reach onMessageEvent
        // only while this screen exists.
        EventBus.getDefault().register(this);
        // For a forwarded mail the fields are prefilled and mOrganIds takes the bean's receiver
        // ids, so send works without opening the selector.
        if (ValidateUtil.isNotEmpty(detailBean)) {
            ((TextView) findViewById(R.id.tv_title)).setText("转发邮件");
            et_shoujianren.setText(detailBean.getReceiver());
            et_biaoti.setText("Re: " + detailBean.getSubject());
            et_neirong.setText(detailBean.getContent());
            mOrganIds = detailBean.getReceiverOrganId();
        } else {
            ((TextView) findViewById(R.id.tv_title)).setText("新建邮件");
        }
        mSendDialog = new TipsView(this, "提示", "确定发送吗？", "确定", "确定并短信提醒", "取消");
        mDeleteDialog = new TipsView(this, "提示", "确定删除该附件吗？", "确定", "取消");
        uuid = UUID.randomUUID().toString().replace("-", "");
        LogUtil.d("EmailEditActivity", "mMsgId " + mMsgId);
        // Runs for both new and forwarded mail; mMsgId is passed as is, even when the intent
        // carried none.
        getFile(mMsgId);
    }

    /**
     * Shows the attachments the server holds for msgId inside container through
     * EmailDetailAttachAdapter; the adapter is handed container and is not stored. A failed
     * request only shows a toast.
     */
    private void getFile(String msgId) {
        EmailModel.getEmailFile(msgId, new XHttpCallBack<EmailFileBean>() {
            @Override
            public void onSuccess(EmailFileBean result, int id) {
                LogUtil.d("EmailEditActivity", "result " + result);
                if (ValidateUtil.isNotEmpty(result)) {
                    new EmailDetailAttachAdapter(EmailEditActivity.this, container, result.getData());
                }
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort("获取附件失败");
            }
        });
    }

    /**
     * Runs on the main thread because it touches views. The chosen ids go both into the tag of
     * et_shoujianren and into mOrganIds, which is what send and save read. The field is made
     * non-focusable so it no longer takes focus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectEmailPersonEvent event) {
        et_shoujianren.setText(event.selectName);
        et_shoujianren.setTag(event.selectOrganId);
        et_shoujianren.setFocusableInTouchMode(false);
        et_shoujianren.setFocusable(false);
        mOrganIds = event.selectOrganId;
    }

    @OnClick({R.id.tv_xuanze, R.id.add_file, R.id.bt_email_send, R.id.bt_email_save})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_xuanze:
                PersonSelectorActivity.startActivity(this, "请选择人员", "完 成");
                break;
            case R.id.add_file:
                AppWorks.ActivityStartFileManager(this, SELECT_FILE);
                break;
            case R.id.bt_email_send:
                // Sending needs a receiver, so the dialog is only shown once mOrganIds is
                // non-empty.
                if (!mOrganIds.equals("")) {
                    mSendDialog.setOnClickListener1(new TipsView.OnClickListener1() {
                        @Override
                        public void OnClick1(View v) {
                            // The counters are reset before each attempt so isUpLoadSuccess counts
                            // only this round. Every file is uploaded at once with tag 转发, and the
                            // email itself is sent from isUpLoadSuccess once all uploads have
                            // succeeded.
                            failure = 0;
                            success = 0;
                            if (fileList.size() != 0) {
                                for (int i = 0; i < fileList.size(); i++) {
                                    uploadFile(uuid, fileList.get(i), 0, "转发");
                                }
                            } else {
                                SendEmail(0);
                            }
                        }
                    });
                    // Same path as the first button, but smsRemind 1 is carried through each
                    // upload to SendEmail.
                    mSendDialog.setOnClickListener2(new TipsView.OnClickListener2() {
                        @Override
                        public void OnClick2(View v) {
                            failure = 0;
                            success = 0;
                            if (fileList.size() != 0) {
                                for (int i = 0; i < fileList.size(); i++) {
                                    uploadFile(uuid, fileList.get(i), 1, "转发");
                                }
                            } else {
                                SendEmail(1);
                            }
                        }
                    });
                    mSendDialog.show();
                } else {
                    ToastUtils.show("请选择转发人员");
                }
                break;

            // Save uploads the picked files first with tag 保存, or saves at once when there are
            // none. The receiver check happens later, inside SaveEmail.
            case R.id.bt_email_save:
                failure = 0;
                success = 0;
                if (fileList.size() != 0) {
                    for (int i = 0; i < fileList.size(); i++) {
                        uploadFile(uuid, fileList.get(i), 0, "保存");
                    }
                } else {
                    SaveEmail(0);
                }
                break;
        }
    }

    /**
     * Subject and content are encoded with EnCodeUtils before posting, and cc is always empty.
     * Without a receiver it closes the loading dialog that uploadFile may have opened and shows a
     * toast.
     */
    private void SaveEmail(int smsRemind) {
        //保存邮件
        if (!mOrganIds.equals("")) {
            postSave(EnCodeUtils.encode(et_biaoti.getText().toString())
                    , uuid, smsRemind, "", EnCodeUtils.encode(et_neirong.getText().toString()), mOrganIds);
        } else {
            mLoadingDialog.dismiss();
            ToastUtils.show("请选择邮件保存人员");
        }
    }

    /**
     * 保存邮件
     */
    private void postSave(String subject, String uuid, int smsRemind, String cc, String content, String receiver) {
        mLoadingDialog.show();
        EmailModel.SaveEmail(subject, uuid, smsRemind, cc, content, receiver, new XHttpCallBack<EmailSaveBean>() {
            @Override
            public void onSuccess(EmailSaveBean result, int id) {
                // The screen only closes on a true status; a false status just closes the loading
                // dialog and leaves the draft on screen. FLAG_ACTIVITY_CLEAR_TOP returns to an
                // EmailActivity already in the task instead of stacking a new one.
                if (result.isStatus()) {
                    ToastUtils.show("邮件保存成功");
                    Intent i = new Intent(EmailEditActivity.this, EmailActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mSendDialog.dismiss();
                    startActivity(i);
                    finish();
                }
                mLoadingDialog.dismiss();
            }

            @Override
            public void onFailure() {
                ToastUtils.show("邮件保存失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * There is no receiver check here. The send button checks mOrganIds before showing the dialog.
     */
    private void SendEmail(int smsRemind) {
        //发送邮件
        postSend(EnCodeUtils.encode(et_biaoti.getText().toString())
                , uuid, smsRemind, "", EnCodeUtils.encode(et_neirong.getText().toString()), mOrganIds);
    }

    /**
     * 转发邮件
     */
    private void postSend(String subject, String uuid, int smsRemind, String cc, String content, String receiver) {
        // The check is needed because uploadFile may already have shown the dialog for this
        // attempt.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        EmailModel.reSendEmail(subject, uuid, smsRemind, cc, content, receiver, new XHttpCallBack<EmailReSendBean>() {
            @Override
            public void onSuccess(EmailReSendBean result, int id) {
                mLoadingDialog.dismiss();
                if (result.isStatus()) {
                    ToastUtils.show("邮件转发成功");
                    Intent i = new Intent(EmailEditActivity.this, EmailActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mSendDialog.dismiss();
                    startActivity(i);
                    finish();
                }
            }

            @Override
            public void onFailure() {
                ToastUtils.show("邮件转发失败");
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Uploads one file under uuid. The reply counts as a success only when it parses as JSON and
     * its status field equals "success". A different status, a parse error or a transport failure
     * each report a failure. smsRemind and tag are only carried through to isUpLoadSuccess.
     */
    private void uploadFile(String uuid, File file, int smsRemind, String tag) {
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        EmailModel.uploadFile(file, uuid, new XHttpCallBack() {
            @Override
            public void onSuccess(Object result, int id) {
                JSONObject response;
                try {
                    // result is untyped here, so it is turned into text with String.valueOf before
                    // parsing; a null result becomes the text "null", which does not parse as a
                    // JSONObject and takes the catch branch.
                    response = new JSONObject(String.valueOf(result));
                    if (ValidateUtil.isNotEmpty(response)) {
                        if (response.optString("status").equals("success")) {
                            isUpLoadSuccess(true, smsRemind, tag);
                            Log.d("邮件附件上传", "成功");
                        } else {
                            isUpLoadSuccess(false, smsRemind, tag);
                            Log.d("邮件附件上传", "失败");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("邮件附件上传", "失败" + e.getMessage());
                    isUpLoadSuccess(false, smsRemind, tag);
                }
            }

            @Override
            public void onFailure() {
                Log.d("邮件附件上传", "失败");
                isUpLoadSuccess(false, smsRemind, tag);
            }
        });
    }

    //判断上传是否成功
    public void isUpLoadSuccess(boolean uploaded, int smsRemind, String tag) {
        if (failure == 0) {
            if (uploaded) {
                success++;
                if (success == fileList.size()) {
                    if (tag.equals("转发")) {
                        if (smsRemind == 0)
                            SendEmail(0);
                        else
                            SendEmail(1);
                    } else if (tag.equals("保存"))
                        SaveEmail(0);
                }
            } else {
                failure++;
                mLoadingDialog.dismiss();
                ToastUtils.show("邮件" + tag + "失败");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_FILE: {
                if (resultCode == RESULT_OK) {
                    if (ValidateUtil.isNotEmpty(data)) {
                        // Each pick appends to fileList and rebuilds the attachment view from the
                        // whole list with a new EmailEditAttachAdapter. MyFileUtils.getPath turns
                        // the returned Uri into a file path.
                        fileList.add(new File(MyFileUtils.getPath(this, data.getData())));
                        new EmailEditAttachAdapter(this, container, fileList, scrollView);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Launch helper. data is attached only when non-empty, so a new mail has no KEY_DATA and
     * initData shows the new-mail title.
     */
    public static void startActivity(Context context, String title, String timeType, EmailDetailBean.ResultBean data, String msg_id) {
        Intent i = new Intent(context, EmailEditActivity.class);
        i.putExtra(KEY_TITLE, title);
        i.putExtra(KEY_TIME, timeType);
        i.putExtra(KEY_MSG_ID, msg_id);
        if (ValidateUtil.isNotEmpty(data))
            i.putExtra(KEY_DATA, data);
        context.startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
