/*
 * Shows a dialog where the user types or picks an opinion for a document step, then saves it
 * either as the step's text opinion or as a reusable template opinion. show stores the ids it is
 * given and reads the cached login result for the organization id. It builds the dialog, then asks
 * the server for template opinions and fills the tag flow layout with them; tapping a tag copies
 * its text into the edit box. onClick routes the buttons: both save actions put up a progress
 * dialog, call the server and close the progress dialog on reply. On pads whose model string
 * contains EBEN, a handwriting entry opens the editor activity instead. The click handlers read
 * the fields that show sets, so show must run first.
 */
package com.sysafen.anywher.widget.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.EbenEditorActivity;
import com.sysafen.anywher.ui.document.bean.DocmentSaveOpinion;
import com.sysafen.anywher.ui.document.bean.DocumentCommonOpinion;
import com.sysafen.anywher.ui.document.bean.RefreshDocDetialFormEvent;
import com.sysafen.anywher.ui.document.event.SaveOpinionSuccessEvent;
import com.sysafen.anywher.ui.document.model.DocOpinionModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.ModuleConfig;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Each instance owns at most one Dialog at a time and acts as the click listener for all of its
 * buttons.
 */
public class WriteOpinionDialog implements View.OnClickListener {
    private Dialog dialog = null;//弹出的Dialog
    private TagFlowLayout mTagFlowLayout;//流动布局
    private EditText mEtOpinion;//写意见文本编辑框
    private String mOrganId;//当前用户所在单位ID传常用意见模板时
    private String mOpinionHtmlField;//意见填写框所在位置的字段传保存意见是用
    private Button bt_save, bt_clear, bt_finish;//保存清空关闭按钮
    private TextView tv_write, tv_saveOpinion;//手写意见文本显示、保存常用意见文本显示
    private String mAssignmentId;//流程实例ID与保存意见的查询参数相同保存意见是用
    private Context mContext;//对话框上下文
    private Handler mHandler;//用于提示用户保存失败的Handler
    private String imgShowId;//初始化字表意见控件是用的控件ID
    private String imgPathTmp;//传给手写编辑界面的参数
    private String mFormDataId;//初始化字表意见控件是用的文档主ID
    private String mProcDefUniqueId;//用于获取当前平台常用意见的ID为了找到保存的常用意见记录

    private String mActDefUniqueId;//用于获取当前平台常用意见的ID为了找到保存的常用意见记录

    /**
     * 获取写意见Dialog实例（每次新建）
     *
     * @return
     */
    public static WriteOpinionDialog getInstance() {
        // Every call builds a new object, so each instance starts with no dialog and initDialog
        // always builds one on its first show.
        return new WriteOpinionDialog();
    }

    /**
     * 展示写意见Dialog并加载常用意见
     *
     * @param context
     * @param assignmentId
     */
    public void show(Context context, String assignmentId, String imgShowId, String imgPathTmp, String formDataId, String procDefUniqueId) {
        // The cached login result supplies the organization id used below to look up template
        // opinions.
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        //对话框上下文
        this.mContext = context;
        //流程实例ID与保存意见的查询参数相同保存意见是用
        this.mAssignmentId = assignmentId;
        //初始化字表意见控件是用的控件ID
        this.imgShowId = imgShowId;
        // imgPathTmp is not used by the dialog itself; it is only handed on to the handwriting
        // editor.
        this.imgPathTmp = imgPathTmp;
        //初始化字表意见控件是用的文档主ID
        this.mFormDataId = formDataId;
        //用于获取当前平台常用意见的ID为了找到保存的常用意见记录
        this.mProcDefUniqueId = procDefUniqueId;
        //意见填写框所在位置的字段传保存意见是用
        this.mOpinionHtmlField = imgShowId;
        // The same imgShowId is kept twice: as the handwriting target field and as the form field
        // name sent with a saved text opinion.
        LogUtil.d("WriteOpinionDialog", "mOpinionHtmlField " + imgShowId);
        //当前用户所在单位ID传常用意见模板时
        mOrganId = loginResult.userInfo.employeeOrganId;
        //创建用于提示保存失败的Handler
        mHandler = new Handler();
        //创建并显示Dialog
        initDialog(context);
        //调用获取到的常用意见在TagFlowLayout流动布局中展示
        getCommonOpinion(mOrganId, procDefUniqueId);
    }

    /**
     * 具体对话框中需要展示的信息，以及一些常规的操作
     *
     * @param
     */
    private void initDialog(Context context) {
        // A second show on the same instance while dialog is still set neither rebuilds nor
        // re-shows it, though the template list is still reloaded; the close button and the
        // handwriting entry null the field so the next show builds a fresh dialog.
        if (dialog == null) {
            // With a null context nothing is built and dialog stays null.
            if (context != null) {
                //通过style样式加载自定义主题
                dialog = new Dialog(context, R.style.DialogStyle);
                // 没有标题
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                //使用LayoutInflater加载对话框布局
                View view = LayoutInflater.from(context).inflate(R.layout.dialog_document_write_opinion, null);
                // The layout is inflated without a parent, so its root layout size is not applied;
                // the window width and height are set explicitly below instead.
                dialog.setContentView(view);
                //对当前窗口的属性和大小进行设置和重置
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                //当前界面的实例
                Window window = dialog.getWindow();
                // Copying the current attributes first keeps the theme's other window settings, so
                // only width and height change; on a display 1080 px wide the dialog becomes
                // (int)(1080 * 0.8) = 864 px wide, with height fitting its content.
                params.copyFrom(window.getAttributes());//在当前界面的实例复制当前窗口的属性
                // 设置宽度
                params.width = (int) (window.getWindowManager().getDefaultDisplay().getWidth() * 0.8);
                //设置高度
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                //重置当前窗口属性
                window.setAttributes(params);
                //点击焦点外可以关闭Dialog
                dialog.setCanceledOnTouchOutside(true);
                //初始化View
                initView(dialog);
                //显示Dialog
                dialog.show();
            }
        }
    }


    /**
     * 初始化View参数dialog用于找到对应的子布局
     *
     * @param dialog
     */
    private void initView(Dialog dialog) {
        //在当前dialog中找到流动布局
        mTagFlowLayout = (TagFlowLayout) dialog.findViewById(R.id.ll_flow);
        // 在当前dialog中找到对应的子布局（找到意见填写窗口）
        mEtOpinion = (EditText) dialog.findViewById(R.id.et_opinion);
        // 在当前dialog中找到对应的子布局（保存按钮）
        bt_save = (Button) dialog.findViewById(R.id.bt_save);
        // 在当前dialog中找到对应的子布局（清空按钮）
        bt_clear = (Button) dialog.findViewById(R.id.bt_clear);
        // 在当前dialog中找到对应显示手写意见的TextView
        tv_write = (TextView) dialog.findViewById(R.id.tv_write);
        //判断当前设备是否为pad并且出字模式是否是EBEN的出字模式
        if (ModuleConfig.isPadSystem() && ModuleConfig.MODEL.contains("EBEN")) {
            //展示当前EBEN出字模式的手写按钮
            tv_write.setVisibility(View.VISIBLE);
            // The click listener is attached only when the handwriting entry is visible, so
            // onClick never sees tv_write on other devices.
            tv_write.setOnClickListener(this);
        } else {
            //隐藏当前EBEN出字模式的手写按钮
            tv_write.setVisibility(View.GONE);
        }
        //在当前dialog中找到对应的子布局（关闭按钮）
        bt_finish = (Button) dialog.findViewById(R.id.bt_finish);
        //在当前dialog中找到对应显示保存常用意见的TextView
        tv_saveOpinion = (TextView) dialog.findViewById(R.id.tv_saveOpinion);

        //对应按钮添加监听事件
        bt_save.setOnClickListener(this);
        tv_saveOpinion.setOnClickListener(this);
        bt_clear.setOnClickListener(this);
        bt_finish.setOnClickListener(this);
    }


    /**
     * The list is created before the request and filled inside the callback in the order the
     * server returns entries, then handed to setFlowLayout.
     */
    private void getCommonOpinion(String organId, String procDefUniqueId) {
        //获取到的常用意见数据集合
        List<String> list = new ArrayList<String>();
        // 查询常用意见
        DocOpinionModel.getCommonOpinion(organId, procDefUniqueId, new XHttpCallBack<DocumentCommonOpinion>() {
            @Override
            public void onSuccess(DocumentCommonOpinion result, int id) {
                //逐条取出常用意见文本
                for (int i = 0; i < result.getResult().size(); i++) {
                    // Each result entry contributes its OPINION_TEMPLATE text; an empty result
                    // leaves the flow layout with no tags.
                    DocumentCommonOpinion.ResultBean bean = result.getResult().get(i);
                    //加入到数据集合当中
                    list.add(bean.getData().getOPINION_TEMPLATE());
                }

                //将获取的常用意见在TagFlowLayout流动布局中展示
                setFlowLayout(list);
            }

            // On failure nothing is shown to the user and the flow layout is left as it was.
            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * 流动布局的设置和展示
     *
     * @param list
     */
    private void setFlowLayout(final List<String> list) {
        //当前加载的上下文
        final LayoutInflater mInflater = LayoutInflater.from(mContext);
        //创建流动布局加载适配器用于加载常用意见返回的数据显示到TagFlowLayout中
        TagAdapter mTagFlowLayoutAdapter = new TagAdapter<String>(list) {
            // Each tag view is inflated with attachToRoot false because TagFlowLayout adds the
            // returned view itself.
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                //返回的普通文本View
                TextView tv_Opinion = (TextView) mInflater.inflate(R.layout.item_write_opinion, mTagFlowLayout, false);
                for (int i = 0; i < list.size(); i++) {
                    //将常用意见文本展示到TextView中
                    tv_Opinion.setText(s);
                }
                return tv_Opinion;
            }
        };

        // Setting a new adapter replaces any tags shown from an earlier load.
        mTagFlowLayout.setAdapter(mTagFlowLayoutAdapter);


        //流动布局添加点击事件
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            // position indexes the same list the adapter shows, so list.get(position) is the
            // tapped text; it replaces whatever is in the edit box rather than appending.
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //将点击的常用意见展示到意见填写窗口
                mEtOpinion.setText(list.get(position));
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // All buttons share this listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.bt_save:
                /*
                 * 保存标准意见
                 */

                //获取到当前用户填写的意见
                final String saveOpinion = mEtOpinion.getText().toString();
                // Empty text sends no request and shows no message; text made only of spaces is
                // still sent.
                if (!saveOpinion.equals("")) {
                    //弹出一个提示框用于显示当前保存的状态
                    final ProgressDialog ensureDialog = DialogUtil.showProgressDialog(mContext, "正在保存中...");
                    ensureDialog.show();
                    // The opinion is sent as kind "text" under the field name taken from
                    // imgShowId, for the current assignment.
                    DocOpinionModel.edocHandWrite(mAssignmentId, saveOpinion, mOpinionHtmlField, "text", new XHttpCallBack<DocmentSaveOpinion>() {
                        @Override
                        public void onSuccess(DocmentSaveOpinion result, int id) {
                            // The progress dialog and the main dialog are closed and the server
                            // message is shown whatever the status; the form-refresh and saved
                            // events are posted and the box cleared only when the result is
                            // non-empty and status is true.
                            ensureDialog.cancel();
                            //显示返回的意见保存提示
                            ToastUtils.show(result.getResult());
                            //关闭意见界面
                            dialog.dismiss();
                            //判断意见是否保存成功保存意见
                            if (ValidateUtil.isNotEmpty(result) && result.status) {
                                //通知刷新表单
                                EventBus.getDefault().post(new RefreshDocDetialFormEvent());
                                //通知订阅者意见已保存成功
                                EventBus.getDefault().post(new SaveOpinionSuccessEvent());
                                // 最后清空意见填写框
                                mEtOpinion.setText("");
                            }
                        }

                        @Override
                        public void onFailure() {
                            // On failure both dialogs close and the failure toast is posted
                            // through the Handler created in show, so it runs on the thread that
                            // called show.
                            LogUtil.d("WriteOpinionDialog", "in onFailure");
                            ensureDialog.cancel();
                            dialog.dismiss();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("意见保存失败");
                                }
                            });
                        }
                    });
                }
                break;
            // Clearing only empties the edit box; the dialog stays open.
            case R.id.bt_clear:
                /*
                 * 清空意见填写框
                 */

                mEtOpinion.setText("");
                break;
            // imgShowId is the field the picture goes into. The dialog is then dropped so a later
            // show can rebuild it.
            case R.id.tv_write:
            {
                //打开手写编辑界面并关闭当前Dialog
                EbenEditorActivity.startActivity(mContext, mAssignmentId, imgShowId, imgPathTmp, mFormDataId, mProcDefUniqueId);

                // Nulling the field after dismissing lets a later show on this instance build a
                // new dialog.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }

            }
            break;
            case R.id.tv_saveOpinion:
                /*
                 * 保存常用意见
                 */

                //获取到当前用户填写的常用意见
                String template = mEtOpinion.getText().toString();
                // As with the step opinion, empty text sends no request.
                if (!template.equals("")) {
                    //弹出一个提示框用于显示当前保存的状态
                    final ProgressDialog templateDialog = DialogUtil.showProgressDialog(mContext, "正在保存中...");
                    templateDialog.show();
                    // The template is saved against the assignment and process-definition ids; the
                    // organization id used for loading templates is not sent.
                    DocOpinionModel.saveOpinion(template, mAssignmentId, mProcDefUniqueId, new XHttpCallBack<ApiResponseBase<String>>() {
                        @Override
                        public void onSuccess(ApiResponseBase<String> result, int id) {
                            // The server message is shown in any case; if success is false the
                            // dialog stays open with the text kept, so the user can try again.
                            templateDialog.cancel();
                            //显示返回的保存提示
                            ToastUtils.show(result.msg);
                            //判断常用意见是否保存成功
                            if (ValidateUtil.isNotEmpty(result) && result.success) {
                                //保存成功清空当前填写的内容
                                mEtOpinion.setText("");
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onFailure() {
                            LogUtil.d("WriteOpinionDialog", "in onFailure");
                            templateDialog.cancel();
                            // A failed template save closes the main dialog and reports the error
                            // through mHandler, as the step-opinion save does.
                            dialog.dismiss();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.show("保存常用意见失败");
                                }
                            });
                        }
                    });
                }
                break;
            case R.id.bt_finish:
                /*
                 * 关闭写意见
                 */
                if (dialog != null) {
                    //点击了关闭按钮直接关闭当前意见填写Dialog
                    dialog.dismiss();
                    // Nulling the field here lets the next show rebuild the dialog.
                    dialog = null;
                }
                break;
        }
    }
}
