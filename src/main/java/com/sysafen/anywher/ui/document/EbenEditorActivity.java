/*
 * Captures a handwritten or typed opinion for a document assignment and sends it to the server.
 * initView reads the assignment, form and image-path extras from the launching Intent. initData
 * reloads any strokes saved earlier at mImgPathTmp + "_pad" and, when mIsFromSuggest is set, adds
 * a title-bar toggle between the ink pad and the text box. Saving first asks for read/write
 * permission. In handwriting mode it exports the strokes to a PNG at mImgPathTmp, uploads that PNG
 * and posts the returned file id as the opinion; in text mode it posts the trimmed text directly.
 * A successful post sends RefreshDocDetialFormEvent and closes the screen.
 */
package com.sysafen.anywher.ui.document;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.bean.RefreshDocDetialFormEvent;
import com.sysafen.anywher.ui.document.bean.WrapUploadSign;
import com.sysafen.anywher.ui.document.event.SaveOpinionSuccessEvent;
import com.sysafen.anywher.ui.document.model.EbenEditorModel;
import com.sysafen.anywher.utils.ComonUtil;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.KeyboardUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.PennableLayout;
import com.sysafen.anywher.widget.dialog.WriteOpinionDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 意见手写签名页面
 */

public class EbenEditorActivity extends BaseActivity {

    /**
     * Container for the typed opinion; it is shown only after the title-bar toggle has switched
     * out of handwriting mode.
     */
    @BindView(R.id.ll_text_opinion)
    LinearLayout mLlTextOponion;
    @BindView(R.id.edit_aggust)
    EditText mEditAggust;

    private String mProcDefUniqueId;
    private String mAssignmentId;
    /**
     * Path of the PNG that saveEbenBitmap writes and submitSignImg uploads; the raw ink data is
     * stored beside it at this path plus "_pad".
     */
    private String mImgPathTmp;
    /**
     * Opinion field identifier taken from the KEY_OPINION_FILEID extra; it is sent with both the
     * image upload and the opinion post.
     */
    private String mOpinionHtmlField;
    /**
     * Decides what clean and save act on: true means the ink pad mScrawlLayout, false means the
     * text field mEditAggust. Only the toggle set up in initData changes it, so without
     * mIsFromSuggest it stays true.
     */
    private boolean mIsHandwritingMode = true;
    private String mFormDataId;
    private String mOpinion;
    PennableLayout mScrawlLayout;
    //是否是从建议会专用页面进入,如果是,增加文字签名
    private boolean mIsFromSuggest = false;


    /**
     * Extra keys shared with initView. startActivity never puts KEY_IS_FROM_SUGGEST, so a caller
     * that wants the text toggle has to add that extra itself.
     */
    public static final String KEY_ASSIGNMENT_ID = "key_assignmentId";
    public static final String KEY_IMGPATHTMP = "key_imgPathTmp";
    public static final String KEY_OPINION_FILEID = "key_opinion_fileId";
    public static final String KEY_FORM_DATAID = "key_form_dataId";
    public static final String KEY_PROC_DEF_UNIQUE_ID = "key_procDefUniqueId";
    public static final String KEY_IS_FROM_SUGGEST = "key_is_from_suggest";

    /**
     * Puts the five string arguments into extras under the KEY_ constants, and initView reads them
     * back with the same keys.
     */
    public static void startActivity(Context contex, String assignmentId, String opinionFileId,
                                     String imgPathTmp, String formDataId, String procDefUniqueId) {
        Intent intent = new Intent(contex, EbenEditorActivity.class);
        intent.putExtra(KEY_ASSIGNMENT_ID, assignmentId);
        intent.putExtra(KEY_OPINION_FILEID, opinionFileId);
        intent.putExtra(KEY_IMGPATHTMP, imgPathTmp);
        intent.putExtra(KEY_FORM_DATAID, formDataId);
        intent.putExtra(KEY_PROC_DEF_UNIQUE_ID, procDefUniqueId);
        LogUtil.d("EbenEditorActivity", "in startActivity");
        contex.startActivity(intent);
    }

    @Override
    public void initView() {
        // Subscribes to SaveOpinionSuccessEvent; onDestroy unregisters, so these two calls must
        // stay paired.
        EventBus.getDefault().register(this);
        // The ink pad is looked up by hand rather than through @BindView, and initData calls
        // methods on it, so this lookup must run first.
        mScrawlLayout = findViewById(R.id.ink);


        mAssignmentId = getIntent().getStringExtra(KEY_ASSIGNMENT_ID);
        mOpinionHtmlField = getIntent().getStringExtra(KEY_OPINION_FILEID);
        mImgPathTmp = getIntent().getStringExtra(KEY_IMGPATHTMP);
        mFormDataId = getIntent().getStringExtra(KEY_FORM_DATAID);
        mProcDefUniqueId = getIntent().getStringExtra(KEY_PROC_DEF_UNIQUE_ID);
        // Defaults to false when the extra is absent, which leaves the screen in handwriting-only
        // mode.
        mIsFromSuggest = getIntent().getBooleanExtra(KEY_IS_FROM_SUGGEST,false);

    }

    @Override
    public void initData() {
        initToolbarBack("");
        // loadFile needs mImgPathTmp and mScrawlLayout from initView, so initView must already
        // have run.
        loadFile();
        KeyboardUtil.hideKeyboard(this,mEditAggust);


        // Each tap flips the mode, swaps visibility so only one input is on screen, and relabels
        // the title text with the name of the other mode.
        if(mIsFromSuggest){
            titleBarView.getTitleRightTextView().setText("文字签名");
            titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mIsHandwritingMode){
                        mIsHandwritingMode = false;
                        titleBarView.getTitleRightTextView().setText("手写签名");
                        mScrawlLayout.setVisibility(View.GONE);
                        mLlTextOponion.setVisibility(View.VISIBLE);
                    }else {
                        mIsHandwritingMode = true;
                        titleBarView.getTitleRightTextView().setText("文字签名");
                        mScrawlLayout.setVisibility(View.VISIBLE);
                        mLlTextOponion.setVisibility(View.GONE);
                    }
                }
            });
        }


        mScrawlLayout.setStrokeWidth(4);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.eben_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The text menu entry passes the same five identifiers to WriteOpinionDialog instead of
        // using this screen's text box.
        if (item.getItemId() == R.id.menu_text) {
            WriteOpinionDialog dialog = WriteOpinionDialog.getInstance();
            dialog.show(this, mAssignmentId, mOpinionHtmlField, mImgPathTmp, mFormDataId, mProcDefUniqueId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_eben_editor;
    }


    @OnClick(R.id.btn_clean)
    public void clickClean() {
        // Clears only the input of the current mode; invalidate redraws the emptied pad.
        if(mIsHandwritingMode){
            mScrawlLayout.clear();
            mScrawlLayout.invalidate();
        }else {
            mEditAggust.setText("");
        }
    }

    @OnClick(R.id.btn_save)
    public void clickSave() {
        // saveOpinion runs only after storage permission is granted, because the handwriting path
        // writes files. On denial nothing happens, and any exception thrown while saving is caught
        // and printed.
        requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
            @Override
            public void onGranted() {
                try {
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

    @Override
    public boolean isShowTitlebar() {
        return false;
    }

    @OnClick(R.id.btn_cancel)
    public void clickCancel() {
        finish();
    }

    /**
     * 保存手写意见
     */
    private void saveOpinion() {

        if (mIsHandwritingMode) {

            // The stroke bounds from computeBounds, with their width and height, go to
            // exportBitmap. A null bitmap ends the save with no message and no upload.
            Rect r = new Rect();
            r = mScrawlLayout.computeBounds(r);

            Bitmap bitmap = mScrawlLayout.exportBitmap(r, r.width(), r.height());
            if (bitmap == null)
                return;

            saveEbenBitmap(bitmap);
            // The exported bitmap is released only after saveEbenBitmap has written both the PNG
            // and the stroke file.
            recycle(bitmap);

            //把图片转换下上传
            submitSignImg();

        } else {
            // The text is trimmed, so input made only of spaces counts as empty and is rejected
            // with a toast before any request.
            String opinion = mEditAggust.getText().toString().trim();
            if (!ValidateUtil.isNotEmpty(opinion)) {
                ToastUtils.show("意见不能为空!");
                return;
            }
            LogUtil.d("EbenEditorActivity", "in saveOpinion");
            // Posts the text itself as the content, with flag false and type "text"; the
            // handwriting path instead posts a file id with true and "sign".
            EbenEditorModel.postEdocHandWrite(opinion, mAssignmentId, mOpinionHtmlField, false, "text", new XHttpCallBack<ApiResponseBase<String>>() {
                @Override
                public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                    // Success needs a non-empty response with status true. Then the keyboard is
                    // hidden, the server's result message is shown, the detail form is told to
                    // refresh and the screen closes.
                    if (ValidateUtil.isNotEmpty(stringApiResponseBase) && stringApiResponseBase.status) {
                        KeyboardUtil.hideKeyboard(EbenEditorActivity.this,mEditAggust);
                        ToastUtils.show(stringApiResponseBase.result);
                        EventBus.getDefault().post(new RefreshDocDetialFormEvent());
                        EbenEditorActivity.this.finish();
                    } else {
                        ToastUtils.show("意见保存失败！");
                    }
                }

                @Override
                public void onFailure() {
                    ToastUtils.show("意见保存失败！");
                }
            });



        }
    }

    private void submitSignImg() {
        // The dialog is cancelled as soon as the upload callback returns, before the second
        // request starts.
        ProgressDialog progressDialog = DialogUtil.showProgressDialog(this, "正在保存中...");
        progressDialog.show();
        // Two-step save: upload the PNG at mImgPathTmp with the form id and opinion field, then,
        // only when the status equals "success", post the returned fileId as a "sign" opinion. Any
        // other upload status ends the chain with no message.
        EbenEditorModel.uploadSignImg(mImgPathTmp, mFormDataId, mOpinionHtmlField, new XHttpCallBack<WrapUploadSign<String>>() {
            @Override
            public void onSuccess(WrapUploadSign<String> signData, int id) {
                progressDialog.cancel();
                if (ValidateUtil.isNotEmpty(signData) && "success".equals(signData.status)) {
                    EbenEditorModel.postEdocHandWrite(signData.fileId, mAssignmentId, mOpinionHtmlField, true, "sign", new XHttpCallBack<ApiResponseBase<String>>() {
                        @Override
                        public void onSuccess(ApiResponseBase<String> stringApiResponseBase, int id) {
                            if (ValidateUtil.isNotEmpty(stringApiResponseBase) && stringApiResponseBase.status) {
                                ToastUtils.show(stringApiResponseBase.result);


                                /**
                                 * 通知前一个页面(意见签批页面)刷新意见
                                 */
                                EventBus.getDefault().post(new RefreshDocDetialFormEvent());

                                EbenEditorActivity.this.finish();
                            } else {
                                ToastUtils.show("意见保存失败！");
                            }
                        }

                        @Override
                        public void onFailure() {
                            progressDialog.cancel();
                            LogUtil.d("EbenEditorActivity", "onFailure ");
                        }
                    });
                }
            }

            @Override
            public void onFailure() {
                progressDialog.cancel();
                ToastUtils.show("保存签批图片失败!");
            }
        });

    }

    /**
     * 读取本地保存的手写笔迹文件
     */
    private void loadFile() {
        // Stroke data sits next to the image, e.g. image path ".../a1" gives ".../a1_pad"; if that
        // file is missing the pad starts empty.
        String saveFilePath = mImgPathTmp + "_pad";
        File mFile = new File(saveFilePath);
        if (mFile.exists()) {
            String src = mFile.getPath();
            mScrawlLayout.load(src);
        }
    }

    private void saveEbenBitmap(Bitmap bitmap) {
        // The returned path is ignored; this call only makes sure the per-assignment directory
        // exists. mImgPathTmp still comes from the Intent and is not built from that directory.
        prepareEbenImagePath();
        LogUtil.d("EbenEditorActivity", "mImgPathTmp " + mImgPathTmp);
        File file = new File(mImgPathTmp);
        // Both old outputs are deleted first, so the PNG and the stroke file hold only the current
        // drawing.
        if (file.exists()) {
            file.delete();
        }

        String saveFilePath = mImgPathTmp + "_pad";

        File mFile = new File(saveFilePath);
        if (mFile.exists()) {
            mFile.delete();
        }


        if (!file.exists()) {
            if (bitmap != null) {
                try {

                    // The factor comes from ComonUtil.getScale for this width and applies to both
                    // axes, e.g. a factor of 0.5 turns a 400x200 crop into 200x100.
                    float scala = ComonUtil.getScale(bitmap.getWidth());

                    Matrix matrix = new Matrix();
                    matrix.postScale(scala, scala);

                    // Two scaled copies are made. newbitmap keeps the strokes, while
                    // bitMapHandWriterFinal is filled white and then has newbitmap drawn on it at
                    // the origin, giving the PNG an opaque white background behind the ink.
                    Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    Bitmap bitMapHandWriterFinal = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    Canvas cv = new Canvas(bitMapHandWriterFinal);
                    // 绘制白色背景
                    cv.drawColor(Color.WHITE);
                    // 画缩放后的笔迹
                    cv.drawBitmap(newbitmap, 0, 0, null);

                    File f = new File(mImgPathTmp);
                    FileOutputStream fOut = new FileOutputStream(f);
                    // PNG is lossless, so the quality value 50 does not change the output.
                    bitMapHandWriterFinal.compress(Bitmap.CompressFormat.PNG, 50, fOut);
                    fOut.close();


                    File mFileGEN = new File(saveFilePath);
                    final String filePath = mFileGEN.getPath();
                    // The pad writes its own stroke data to the "_pad" path, which lets loadFile
                    // restore it the next time this screen opens with the same mImgPathTmp.
                    mScrawlLayout.save(filePath);

                } catch (IOException e) {
                    e.printStackTrace();
                    finish();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    finish();
                }
            }
        }
    }

    public String prepareEbenImagePath() {
        // The directory is the fixed app folder plus mAssignmentId, e.g. assignment "42" gives
        // .../com.sysafen.anywher.ebenimage/42. mkdirs also creates missing parents, and its
        // result is only logged.
        String dataPath = "/sdcard/AppFiles/com.sysafen.anywher.ebenimage" + "/" + mAssignmentId;
        LogUtil.d("EbenEditorActivity", "dataPath" + dataPath);
        File file = new File(dataPath);
        if (!file.exists()) {
            LogUtil.d("EbenEditorActivity", "FileUtil.checkSDCard()" + FileUtil.checkSDCard());
            LogUtil.e("file", "文件不存在  创建文件    " + file.mkdirs());
        }
        return dataPath;
    }

    /**
     * Skips null or already recycled bitmaps, so calling it twice on the same bitmap does no harm.
     */
    public void recycle(Bitmap temp) {
        if (temp != null && !temp.isRecycled()) {
            temp.recycle();
        }
    }

    /**
     * Runs on the main thread and closes this screen whenever a SaveOpinionSuccessEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SaveOpinionSuccessEvent saveOpinionSuccessEvent){
        //意见签批成功,退出当前页面
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Editing is ended and the pad cleared before the reference is dropped; the null check
        // prevents a second pass from touching a released pad.
        if (mScrawlLayout != null) {
            mScrawlLayout.endEdit();
            mScrawlLayout.clear();
            mScrawlLayout=null;
        }

    }

}
