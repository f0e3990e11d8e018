/*
 * Lets a user revise a handwritten approval opinion. The existing opinion image is downloaded and
 * placed on an ink canvas, the user draws over it or clears it, and saving uploads a new image and
 * links it to the assignment. initView reads the opinion passed by startActivity. Once read/write
 * permission is granted, it picks the temp image directory and starts the download, whose callback
 * runs loadFile to insert the scaled image. Saving runs saveOpinion, which exports the drawn area;
 * saveEbenBitmap then writes a white-backed PNG to mImgPathTmp, and submit sends that file in two
 * chained requests. Download, load and save all name the image file after the assignment id inside
 * the temp directory.
 */
package com.sysafen.anywher.ui.document;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.OpinionList;
import com.sysafen.anywher.ui.document.bean.RefreshDocDetialFormEvent;
import com.sysafen.anywher.ui.document.bean.WrapUploadSign;
import com.sysafen.anywher.ui.document.model.EbenEditorModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.ComonUtil;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.KeyboardUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.PennableLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 保存签批手写意见页面
 */
public class UpdateEbenEditorActivity extends BaseActivity {

    /**
     * Intent extra key under which startActivity stores the opinion and initView reads it back.
     */
    public static final String KEY_OPINION = "key_opinion";

    /**
     * Ink canvas, looked up by id in initView rather than bound; it is ended, cleared and dropped
     * in onDestroy.
     */
    PennableLayout mScrawlLayout;

    @BindView(R.id.edit_aggust)
    EditText mEditAggust;

    /**
     * Opinion being edited; it supplies the assignment id, the form id, the target field and the
     * HTML that holds the current image.
     */
    OpinionList.Opinion mOpinion;

    @BindView(R.id.ll_text_opinion)
    LinearLayout mLlTextOponion;
    /**
     * Chooses whether Clean empties the ink canvas or the text field.
     */
    private boolean mIsHandwritingMode = true;

    /**
     * Names the local image file and is sent with the handwriting post; the form id and HTML field
     * below go with the image upload.
     */
    private String mAssignmentId;
    private String mFormDataId;
    private String mOpinionHtmlField;

    /**
     * Absolute URL of the current opinion image, cut out of the opinion HTML.
     */
    String mImgUrl;

    @OnClick(R.id.btn_cancel)
    public void clickCancel() {
        finish();
    }


    @OnClick(R.id.btn_clean)
    public void clickClean() {
        // The canvas needs invalidate after clear so the removed strokes disappear from the
        // screen.
        if (mIsHandwritingMode) {
            mScrawlLayout.clear();
            mScrawlLayout.invalidate();
        } else {
            mEditAggust.setText("");
        }

    }

    @OnClick(R.id.btn_save)
    public void clickSave() {
        // Saving writes the bitmap to storage before uploading, so it waits for permission; on
        // denial nothing is saved and the screen stays open.
        requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
            @Override
            public void onGranted() {
                try {
                    // Exceptions from saveOpinion are only printed, so a failed save leaves the
                    // user on this screen.
                    saveOpinion();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDenied() {
            }

        });
    }

    /**
     * Temp directory set once permission is granted and used as the download target; it stays null
     * if permission is denied.
     */
    String mSaveImgPath;

    public static void startActivity(Context context, OpinionList.Opinion opinion) {
        Intent intent = new Intent(context, UpdateEbenEditorActivity.class);
        intent.putExtra(KEY_OPINION, opinion);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_eben_editor;
    }

    @Override
    public void initView() {
        mScrawlLayout = findViewById(R.id.ink);
        // The opinion extra must be present, and its opinion text non-null, because both are
        // dereferenced during setup.
        mOpinion = (OpinionList.Opinion) getIntent().getSerializableExtra(KEY_OPINION);
        mAssignmentId = mOpinion.assignmentId;
        mFormDataId = mOpinion.formId;
        mOpinionHtmlField = mOpinion.targetItem;
        requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
            @Override
            public void onGranted() {
                // The directory must exist before the download starts, because the file callback
                // writes into it.
                mSaveImgPath = prepareEbenImagePath();
                downloadOpinionImage();
            }

            @Override
            public void onDenied() {
            }
        });
    }

    private void downloadOpinionImage() {
        // Only an opinion whose HTML contains an img tag has an image to fetch; a text-only
        // opinion leaves the canvas empty.
        if (mOpinion.opinion.contains("<img")) {
            // For "<img src='/f/x.png'/>", the text after "src='" is "/f/x.png'/>"; dropping the
            // last three characters gives "/f/x.png", which is then prefixed with the base URL.
            mImgUrl = mOpinion.opinion.substring(mOpinion.opinion.indexOf("src='") + 5);
            mImgUrl = mImgUrl.substring(0, mImgUrl.length() - 3);
            mImgUrl = IPConfig.getBaseUrl() + mImgUrl;
            LogUtil.d("UpdateEbenEditorActivity", "mImgUrl " + mImgUrl);
            // The session token comes from the cached login result; without one, the cookie is
            // sent with an empty value.
            LoginResult mResultLogin = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
            String token = "";
            if (ValidateUtil.isNotEmpty(mResultLogin)) {
                token = mResultLogin.sso_token;
            }
            // FileCallBack saves the body into mSaveImgPath under the assignment id as file name.
            // On success, loadFile puts it on the canvas; errors are only logged.
            OkHttpUtils
                    .get()
                    .url(mImgUrl)
                    .addHeader("Cookie", "sso_token=" + token) //添加其它头信息
                    .build()
                    .execute(new FileCallBack(mSaveImgPath, mAssignmentId) {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.d("UpdateEbenEditorActivity", "onError " + e);
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            LogUtil.d("UpdateEbenEditorActivity", "response " + response.getAbsolutePath());
                            loadFile();
                        }
                    });
        }


    }

    @Override
    public void initData() {
        setTitleBarTitle("修改意见");
        // Hides the soft keyboard so the canvas is not covered on entry.
        KeyboardUtil.hideKeyboard(this, mEditAggust);
        mScrawlLayout.setStrokeWidth(4);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and null assignment keep a second teardown from touching a released
        // canvas.
        if (mScrawlLayout != null) {
            mScrawlLayout.endEdit();
            mScrawlLayout.clear();
            mScrawlLayout = null;
        }

    }

    /**
     * 保存手写意见
     *
     */
    private void saveOpinion() {
        // The exported bitmap takes the width and height of the rectangle from computeBounds; a
        // null export is treated as "nothing written".
        final Rect bounds = mScrawlLayout.computeBounds(new Rect());
        final Bitmap ebenBitmap = mScrawlLayout.exportBitmap(bounds, bounds.width(), bounds.height());
        if (ebenBitmap != null) {
            boolean saved = saveEbenBitmap(ebenBitmap);
            // The in-memory bitmap is freed once written, because only the file is uploaded.
            recycle(ebenBitmap);
            if (saved) {
                // submit reads mImgPathTmp, which saveEbenBitmap sets, so it may only run after a
                // successful save.
                submit();
            }
        } else {
            ToastUtil.showShort("未填写意见");
        }


    }


    /**
     * 保存意见提交到后台
     */
    private void submit() {
        // Two chained requests: the upload returns a fileId, and postEdocHandWrite links that file
        // to the assignment's opinion field.
        final ProgressDialog loadingDialog = DialogUtil.showProgressDialog(this, "正在保存中...");
        loadingDialog.show();
        EbenEditorModel.uploadSignImg(mImgPathTmp, mFormDataId, mOpinionHtmlField,
                new XHttpCallBack<WrapUploadSign<String>>() {
                    @Override
                    public void onSuccess(WrapUploadSign<String> uploadSignWrapUploadSign, int id) {
                        loadingDialog.cancel();
                        // The second request runs only when the upload status is exactly
                        // "success".
                        if (ValidateUtil.isNotEmpty(uploadSignWrapUploadSign) && "success".equals(uploadSignWrapUploadSign.status)) {
                            EbenEditorModel.postEdocHandWrite(uploadSignWrapUploadSign.fileId, mAssignmentId,
                                    mOpinionHtmlField, true, "sign", new XHttpCallBack<ApiResponseBase<String>>() {
                                        @Override
                                        public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                                            if (ValidateUtil.isNotEmpty(stringApiResponseBase) && stringApiResponseBase.status) {
                                                ToastUtils.show(stringApiResponseBase.result);
                                                // The event tells listeners on the document detail
                                                // form to reload, so the new opinion appears after
                                                // this screen closes.
                                                EventBus.getDefault().post(new RefreshDocDetialFormEvent());
                                                finish();
                                            } else {
                                                ToastUtils.show("意见保存失败！");
                                            }

                                        }

                                        @Override
                                        public void onFailure() {
                                            loadingDialog.cancel();
                                            LogUtil.d("EbenEditorActivity", "onFailure ");
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure() {
                        loadingDialog.cancel();
                        ToastUtils.show("保存签批图片失败!");
                    }
                });
    }

    /**
     * Decodes the downloaded image, enlarges it by 1.6 on both axes (200x100 becomes 320x160) and
     * inserts it at the canvas's top-left corner. An IO error is printed and leaves the canvas
     * without the image.
     */
    private void loadFile() {
        try {
            String imgPath = prepareEbenImagePath() + mAssignmentId;
            LogUtil.d("UpdateEbenEditorActivity", "imgPath" + imgPath);
            FileInputStream in = new FileInputStream(imgPath);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            Bitmap ebenBitmap;
            Matrix matrix = new Matrix();
            matrix.postScale(1.6f, 1.6f);
            ebenBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            try {
                mScrawlLayout.insertImage(0, 0, ebenBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String mImgPathTmp;

    private boolean saveEbenBitmap(Bitmap bitmap) {
        // Each save reuses one path per assignment, so any earlier file is deleted before writing.
        mImgPathTmp = prepareEbenImagePath() + mAssignmentId;
        File myCaptureFile = new File(mImgPathTmp);
        if (myCaptureFile.exists()) {
            myCaptureFile.delete();
        }
        if (!myCaptureFile.exists()) {
            try {
                // One scale factor, derived from the width by ComonUtil.getScale, is applied to
                // both axes to keep the aspect ratio.
                float scaleWidth = ComonUtil.getScale(bitmap.getWidth());
                Bitmap ebenBitmap;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleWidth);
                ebenBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                //去掉透明部分
                Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                // A zero-width image closes the screen without writing a file.
                if (!hasNoWidth(ebenBitmap)) {
                    Canvas cv = new Canvas(bm);
                    cv.drawColor(Color.WHITE); // 填充白色
                    cv.drawBitmap(ebenBitmap, 0, 0, null);

                    myCaptureFile.createNewFile();
                    FileOutputStream out;
                    out = new FileOutputStream(myCaptureFile);

                    // PNG is lossless, so the quality argument of 50 has no effect.
                    bm.compress(Bitmap.CompressFormat.PNG, 50, out);
                    out.close();
                    recycle(ebenBitmap);
                    recycle(bm);
                } else {
                    finish();
                }
            } catch (IOException e) {
                // A write failure shows a toast and returns false, which stops saveOpinion from
                // calling submit.
                e.printStackTrace();
                ToastUtil.showShort("意见保存失败！");
                return false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
        return true;
    }

    public boolean hasNoWidth(Bitmap bitmap) {
        // True for a width of zero or less.
        return bitmap.getWidth() <= 0;
    }

    //签批图片存放的文件夹
    public String prepareEbenImagePath() {
        // The directory path comes from FileUtil.getTempImgPath and is created with mkdirs if
        // missing; the mkdirs result is only logged.
        String dataPath = FileUtil.getTempImgPath(this);
        LogUtil.d("EbenEditorActivity", "dataPath" + dataPath);
        File fileImage = new File(dataPath);
        if (!fileImage.exists()) {
            boolean bFlag = fileImage.mkdirs();
            LogUtil.e("file", "文件不存在  创建文件    " + bFlag);
        }
        return dataPath;
    }

    //释放bitmap
    public void recycle(Bitmap bmp) {
        // Skips null or already recycled bitmaps, so calling this twice on the same bitmap is
        // harmless.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
    }
}
