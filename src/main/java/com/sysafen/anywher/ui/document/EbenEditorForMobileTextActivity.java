/*
 * Lets the user redraw an existing opinion by hand and replace it on the server. startActivity
 * passes a serialized OpinionList.Opinion. From it, initView takes the assignment id and target
 * field and builds the image path from FileUtil.getEditSignImgPath plus the assignment id. Saving
 * writes the WriteView drawing to that path and uploads it with the opinion's form id. When the
 * upload status is "success", it posts the returned file id together with formOpinionId as an
 * edit. A successful edit sends RefreshDocDetialFormEvent and closes the screen.
 */
package com.sysafen.anywher.ui.document;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.OpinionList;
import com.sysafen.anywher.ui.document.bean.RefreshDocDetialFormEvent;
import com.sysafen.anywher.ui.document.bean.WrapUploadSign;
import com.sysafen.anywher.ui.document.model.EbenEditorModel;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.WriteView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 移动端意见修改页面
 */
public class EbenEditorForMobileTextActivity extends BaseActivity {

    public static final String KEY_OPINION = "key_opinion";
    public static final String KEY_ASSIGNMENT_ID = "key_assignmentId";
    public static final String KEY_OPINION_FILEID = "key_opinion_fileId";

    @BindView(R.id.writeView)
    WriteView mWriteView;

    @BindView(R.id.bt_save)
    Button bt_save;

    @BindView(R.id.bt_reset)
    Button bt_reset;
    private String mOpinionHtmlField;
    private String mAssignmentId;
    private OpinionList.Opinion mOpinion;
    private String mImgPathTmp;
    private ProgressDialog mProgressDialog;

    /**
     * The opinion goes in under KEY_OPINION, the only extra initView reads, so it must be
     * Serializable.
     */
    public static void startActivity(Context context, OpinionList.Opinion opinion) {
        Intent intent = new Intent(context, EbenEditorForMobileTextActivity.class);
        intent.putExtra(KEY_OPINION, opinion);
        context.startActivity(intent);
    }


    @OnClick(R.id.bt_save)
    public void cilckSave(View view) {
        // The upload starts only when saveBitmap reports true for mImgPathTmp; otherwise the tap
        // does nothing.
        if (mWriteView.saveBitmap(mImgPathTmp)) {
            submitSignImg();
        }
    }

    @OnClick(R.id.bt_reset)
    public void clickClean() {
        mWriteView.reWrite();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_eben_editor_for_mobile;
    }

    @Override
    public void initView() {
        setTitleBarTitle("意见修改");
        // The opinion extra must be present; without it the next line throws NullPointerException.
        mOpinion = (OpinionList.Opinion) getIntent().getSerializableExtra(KEY_OPINION);
        mAssignmentId = mOpinion.assignmentId;
        mOpinionHtmlField = mOpinion.targetItem;
        // The path is built only after mAssignmentId is set, because the id is appended to it.
        mImgPathTmp = prepareEbenImagePath();


    }

    @Override
    public void initData() {

    }

    private void submitSignImg() {
        mProgressDialog = DialogUtil.showProgressDialog(this, "正在保存中...");
        mProgressDialog.show();


        // Same two-step chain as the handwriting screen, except the second call is
        // postEditEdocHandWrite with formOpinionId, which targets the existing opinion.
        EbenEditorModel.uploadSignImg(mImgPathTmp, mOpinion.formId, mOpinionHtmlField, new XHttpCallBack<WrapUploadSign<String>>() {
            @Override
            public void onSuccess(WrapUploadSign<String> signData, int id) {
                mProgressDialog.cancel();
                LogUtil.d("EbenEditorForMobileTextActivity", "mImgPathTmp " + mImgPathTmp);
                if (ValidateUtil.isNotEmpty(signData) && "success".equals(signData.status)) {
                    EbenEditorModel.postEditEdocHandWrite(signData.fileId,
                            mOpinion.formOpinionId,
                            mAssignmentId, mOpinionHtmlField, new XHttpCallBack<ApiResponseBase<String>>() {


                                @Override
                                public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                                    if (ValidateUtil.isNotEmpty(stringApiResponseBase) && stringApiResponseBase.status) {
                                        ToastUtils.show(stringApiResponseBase.result);
                                        EventBus.getDefault().post(new RefreshDocDetialFormEvent());
                                        EbenEditorForMobileTextActivity.this.finish();
                                    } else {
                                        ToastUtils.show("意见保存失败！");
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    mProgressDialog.cancel();
                                    LogUtil.d("EbenEditorActivity", "onFailure ");
                                }
                            });
                }
            }

            @Override
            public void onFailure() {
                mProgressDialog.cancel();
                ToastUtils.show("保存签批图片失败!");
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses a dialog that is still showing when the screen leaves the foreground, since a
        // request may still be running.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }



    public String prepareEbenImagePath() {
        String editSignImgPath = FileUtil.getEditSignImgPath(this);

        // Plain concatenation with no separator added, e.g. base ".../sign/" and id "42" give
        // ".../sign/42". mkdirs on the parent makes the directory that will hold the image;
        // saveBitmap writes the file itself.
        String dataPath = editSignImgPath + mAssignmentId;
        LogUtil.d("EbenEditorActivity", "dataPath" + dataPath);
        File file = new File(dataPath);
        if (!file.exists()) {
            LogUtil.d("EbenEditorActivity", "FileUtil.checkSDCard()" + FileUtil.checkSDCard());
            LogUtil.e("file", "文件不存在  创建文件    " + file.getParentFile().mkdirs());
        }
        return dataPath;
    }


}
