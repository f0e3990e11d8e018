/*
 * Hosts a full-screen document viewer that opens one file named in the launching Intent, lets the
 * user add typewriter text, pencil ink, eraser strokes and a signature stamp, then finishes with a
 * result code for the caller. onCreate checks the Intent extras and initializes Library before it
 * builds the UIExtensionsManager, and opens the file once storage permission is granted, retrying
 * from onResume. Every save goes to a temporary file first. Only the document listener's
 * three-argument onDocSaved replaces the source with it and then calls backResult. The tool
 * buttons share currentModel and the property panel views, and save and exit share
 * back_result_code.
 */
package com.mivabex.uiextensions;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivabex.sdk.MRSDK;
import com.mivabex.sdk.MyPermissionManager;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.Library;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.log.LogUtil;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.utils.AppStorageManager;
import com.mivabex.sdk.utils.MD5Utils;
import com.mivabex.uiextensions.annots.AbstractToolHandler;
import com.mivabex.uiextensions.annots.bean.BaseModule;
import com.mivabex.uiextensions.annots.freetext.typewriter.TypewriterModule;
import com.mivabex.uiextensions.annots.ink.EraserModule;
import com.mivabex.uiextensions.annots.ink.InkModule;
import com.mivabex.uiextensions.annots.stamp.StampModule;
import com.mivabex.uiextensions.utils.FileUtils;
import com.mivabex.uiextensions.utils.SignPicCreator;
import com.mivabex.uiextensions.widgets.CircleView;
import com.mivabex.uiextensions.widgets.DialogGoBack;
import com.mivabex.uiextensions.widgets.DialogProgressCircle;

import java.io.File;
import java.util.ArrayList;

public class UIActivity extends BaseActivity {

    private static String TAG = "UIActivity";
    private RelativeLayout parent = null;
    private OFDViewCtrl ofdViewCtrl = null;
    private UIExtensionsManager ui;

    private CircleView colorCircleView;
    private RelativeLayout propertyRL;
    private ImageView createContinueIV;
    private TextView funTitleTV;
    private ImageView funIconIV;

    /**
     * Requested through MyPermissionManager; isGranted stays false until that call reports the
     * permissions as granted.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private boolean isGranted = false;
    private String filePath;
    private String signPicPath;
    private String currentModel;

    /**
     * Set before save() starts and read only in onDocSaved, so the user's choice outlives the
     * save; a failed save overwrites it with -1.
     */
    private int back_result_code = -1;//-1：默认返回；0：不保存返回；1：保存返回；2：发送返回
    private AlertDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ui);

        parent = findViewById(R.id.parentlayout);
        propertyRL = findViewById(R.id.propertyRL);
        colorCircleView = findViewById(R.id.colorCircleView);
        createContinueIV = findViewById(R.id.createContinueIV);
        funTitleTV = findViewById(R.id.funTitleTV);
        funIconIV = findViewById(R.id.funIconIV);
        ofdViewCtrl = findViewById(R.id.ofdviewer);

        ofdViewCtrl.gotoPrevPage();

        // This check runs before ui is created, so a failure finishes the activity with ui still
        // null, which closeFile tolerates.
        if (getIntentParams() == false) {
            LogUtil.e(TAG, "============= 接收传入参数有误 =============");
            finish();
            return;
        }

        ui = new UIExtensionsManager(this, parent, ofdViewCtrl);
        ofdViewCtrl.setUIExtensionsManager(ui);
        ofdViewCtrl.registerDocEventListener(iDocEventListener);
        // When permission is not granted yet, opening the file is left to onResume.
        isGranted = MyPermissionManager.instance().requestPermission(this, permissions);
        if (isGranted) {
            openFile(filePath);
        }
    }

    /**
     * Requires sn, key, filePath, id, signPicPath and signTime to be non-empty, checked in that
     * order so only the first missing one is toasted. The author and signature picture are set up
     * before Library.init, so an OFDException there returns false with the picture already
     * created; onDestroy deletes it.
     */
    private boolean getIntentParams() {
        Intent intent = getIntent();

        String sn = intent.getStringExtra("sn");
        String key = intent.getStringExtra("key");
        String signPath = intent.getStringExtra("signPicPath");
        String signTime = intent.getStringExtra("signTime");

        LogUtil.d(TAG, "signPicPath=" + signPath);
        LogUtil.d(TAG, "signTime=" + signTime);

        //文件路径
        filePath = intent.getStringExtra("filePath");
        //获取Author
        String authorID = intent.getStringExtra("id");

        LogUtil.d(TAG, "filePath=" + filePath);
        LogUtil.d(TAG, "authorID=" + authorID);

        if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(key)) {
            showToast(getString(R.string.key_illegal));
            return false;
        }
        if (TextUtils.isEmpty(filePath)) {
            showToast(getString(R.string.file_path_not_exit));
            return false;
        }
        if (TextUtils.isEmpty(authorID)) {
            showToast(getString(R.string.author_id_null));
            return false;
        }
        if (TextUtils.isEmpty(signPath)) {
            showToast(getString(R.string.sign_pic_null));
            return false;
        }
        if (TextUtils.isEmpty(signTime)) {
            showToast(getString(R.string.sign_time_null));
            return false;
        }

        ofdViewCtrl.setAuthor(authorID);//设置默认的Author名称
        signPicPath = SignPicCreator.create(this, signPath, signTime);//生成电子签章图片

        try {
            Library.init(this, sn, key);
            String s = Library.getVersion();
            LogUtil.d(TAG, "version=" + s);
            LogUtil.d(TAG, "versionName=" + MRSDK.getVersionName() + ",versionCode=" + MRSDK.getVersionCode());
            return true;
        } catch (OFDException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Asks again on each resume while permission is missing, e.g. after returning from the
     * permission prompt. Once isGranted turns true, later resumes skip this, so the file is opened
     * only once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isGranted) {
            isGranted = MyPermissionManager.instance().requestPermission(this, permissions);
            if (isGranted) {
                openFile(filePath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        //程序出错误，或者退出，将保存的电子签章删除
        if (signPicPath != null) {
            new File(signPicPath).delete();
        }
        closeFile();
        super.onDestroy();
    }

    /**
     * Both null checks matter because onDestroy can run after getIntentParams failed and ui was
     * never built. The active tool is cleared before the document is closed.
     */
    private void closeFile() {
        LogUtil.d(TAG, "closeFile() is called!");
        if (ofdViewCtrl != null) {
            if (ui != null) {
                ui.setCurrentToolHandler(null);
            }
            ofdViewCtrl.closeDoc();
        }
    }

    /**
     * A missing file shows a toast and finishes the activity. A font setup failure is only logged,
     * and the document still opens.
     */
    private void openFile(String filePath) {
        LogUtil.d(TAG, "openFile() is called!filePath=" + filePath);
        File file = new File(filePath);
        if (file.exists()) {

            try {
                // External fonts are registered from a Fonts folder under the app cache, created
                // on first use.
                File fonts = new File(getCacheDir() + "/Fonts");
                if (!fonts.exists()) {
                    fonts.mkdirs();
                }
                String storePath = fonts.getAbsolutePath();

                //添加字库
                Library.addExtFont(this, storePath, true);
            } catch (OFDException e) {
                e.printStackTrace();
            }

            ofdViewCtrl.openDoc(filePath, null);
        } else {
            showToast(getString(R.string.file_not_exit));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // An unmodified or missing document leaves at once with code 0. Otherwise the user
            // picks from three options.
            if (ofdViewCtrl.getDoc() != null && ofdViewCtrl.getDoc().isModified()) {
                ArrayList<String> items = new ArrayList<>();
                items.add(getString(R.string.save_file_send));
                items.add(getString(R.string.save_file_origin));
                items.add(getString(R.string.save_file_no));

                // Position 0 saves and sends (code 2), 1 saves (code 1), 2 leaves without saving
                // (code 0). The two save choices do not finish here; onDocSaved does once the save
                // completes.
                DialogGoBack.showCustomDialog(this, items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                back_result_code = 2;
                                save();
                                break;
                            case 1:
                                back_result_code = 1;
                                save();
                                break;
                            case 2:
                                back_result_code = 0;
                                backResult(back_result_code);
                                break;
                        }
                    }
                });
            } else {
                back_result_code = 0;
                backResult(back_result_code);
            }

        } catch (OFDException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered in onCreate. Only the three-argument onDocSaved below affects control flow; the
     * other callbacks just log.
     */
    private OFDViewCtrl.IDocEventListener2 iDocEventListener = new OFDViewCtrl.IDocEventListener2() {
        @Override
        public void onDocWillOpen() {

        }

        @Override
        public void onDocOpened(PDFDoc pdfDoc, int errCode) {
            LogUtil.d("jucf", "onDocOpened -------------errCode=" + errCode);
        }

        @Override
        public void onDocWillClose(PDFDoc pdfDoc) {
            LogUtil.d(TAG, "onDocWillClose -------------");
        }

        @Override
        public void onDocClosed(PDFDoc pdfDoc, int errCode) {
            LogUtil.d(TAG, "onDocClosed -------------");
            if (errCode != 0) {
                LogUtil.e(TAG, "关闭失败");
            }
        }

        @Override
        public void onDocWillSave(PDFDoc pdfDoc) {
            LogUtil.d(TAG, "onDocWillSave -------------");
        }

        @Override
        public void onDocSaved(PDFDoc pdfDoc, int errCode) {
            LogUtil.d(TAG, "onDocSaved -------------");
        }

        // Exits with the pending code only when errCode is 0, savedPath is non-empty and
        // replaceFile succeeds. For example, after send() a good save exits with 2. An empty path,
        // a failed replace or a non-zero errCode all fall through to -1, and only the non-zero
        // errCode shows the failure toast.
        @Override
        public void onDocSaved(PDFDoc pdfDoc, String savedPath, int errCode) {
            LogUtil.d(TAG, "onDocSaved -------------errCode=" + errCode);
            if (errCode == 0) {

                LogUtil.i(TAG, "savedPath=" + savedPath);

                if (!TextUtils.isEmpty(savedPath)) {
                    if (FileUtils.replaceFile(filePath, savedPath)) {

                        LogUtil.d(TAG, "back_result_code=" + back_result_code);
                        backResult(back_result_code);

                        return;
                    } else {
                        LogUtil.d(TAG, "replaceFile failed!!!");
                    }
                }
            } else {
                showToast(getString(R.string.save_file_fail));
            }

            //保存错误情况下
            back_result_code = -1;
            backResult(back_result_code);
        }
    };

    /**
     * resultCode：-1：默认返回；0：不保存返回；1：保存返回；2：发送返回
     */
    private void backResult(int code) {
        // The caller always receives RESULT_OK, so the real outcome travels in the "resultCode"
        // extra. The progress dialog shown by save() is dismissed before finishing.
        LogUtil.d(TAG, "code = " + code);
        // Clears the active tool, hides the property panel and drops the current annotation before
        // the activity finishes.
        endEditMode(null);
        ui.setCurrentAnnotNull();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        Intent data = new Intent();
        data.putExtra("resultCode", code);

        setResult(RESULT_OK, data);

        finish();
    }

    public void goBack(View view) {
        Log.i(TAG, "goBack() is called!");
        onBackPressed();
    }

    /**
     * Toolbar save button: a plain save that exits with code 1 once onDocSaved reports success.
     */
    public void save(View view) {
        back_result_code = 1;
        save();
    }

    /**
     * The temporary name is the MD5 of the source path plus the source suffix. The same source
     * therefore always maps to the same temporary file in the app's external temp directory.
     */
    public void save() {
        // Ends any active tool and annotation first, so the document is saved without an
        // annotation still in progress.
        endEditMode(null);
        ui.setCurrentAnnotNull();

        String tmp_file = AppStorageManager.getExternalTmpFileStr(this) + "/" + MD5Utils.getMD5(filePath) + FileUtils.getSuffixFile(filePath);
        Log.d(TAG, "tmpFile=" + tmp_file);
        ofdViewCtrl.saveDoc(tmp_file, 0);

        //弹出进度条
        progressDialog = DialogProgressCircle.showCustomDialog(this);
    }

    /**
     * Clears the active tool and hides the property panel and continuous-create toggle.
     */
    public void endEditMode(View view) {
        ui.setCurrentToolHandler(null);
        hidePropertyView();
    }

    /**
     * Checks that the generated signature picture path is set and the file still exists. It then
     * exports the picture into the stamp module and activates the Stamp Tool, so the next
     * placement uses that image.
     */
    public void signPic(View view) {

        if (TextUtils.isEmpty(signPicPath)) {
            Toast.makeText(this, getString(R.string.file_path_not_exit), Toast.LENGTH_LONG).show();
            return;
        }
        if (!new File(signPicPath).exists()) {
            Toast.makeText(this, getString(R.string.file_not_exit), Toast.LENGTH_LONG).show();
            return;
        }
        StampModule stampModule = (StampModule) ui.getModuleByName("Stamp Module");

        stampModule.exportStampImage(signPicPath);
        ui.setCurrentToolHandler(ui.getToolHandlerByType("Stamp Tool"));

        Toast.makeText(this, getString(R.string.sign_pic_insert_prompt), Toast.LENGTH_LONG).show();
    }

    public void typeWriter(View view) {
        // currentModel is kept so showProperty and createContinue can look the same module up
        // again by name.
        currentModel = "Typewriter Module";
        TypewriterModule module = (TypewriterModule) ui.getModuleByName(currentModel);
        showPropertyView(getString(R.string.fun_typewriter), module.getmCurrentColor(), R.drawable.annot_tool_prompt_typwriter);
        // Only the typewriter shows the continuous-create toggle; other tools hide it through
        // showPropertyView.
        createContinueIV.setVisibility(View.VISIBLE);
        ui.setCurrentToolHandler(module.getToolHandler());
    }

    /**
     * Acts only while the typewriter is the current tool. The view's selected state tracks the
     * mode: selected means continuous creation is on, and each tap flips the state, the icon and
     * the module flag together.
     */
    public void createContinue(View view) {
        if (currentModel.equals("Typewriter Module")) {
            TypewriterModule module = (TypewriterModule) ui.getModuleByName(currentModel);
            if (view.isSelected()) {
                showToast(getString(R.string.typewriter_create_single));
                ((ImageView) view).setImageDrawable(getResources().getDrawable(R.drawable.rd_annot_create_continuously_false_selector));
                view.setSelected(false);
                module.setContinueCreate(false);
            } else {
                showToast(getString(R.string.typewriter_create_continue));
                view.setSelected(true);
                ((ImageView) view).setImageDrawable(getResources().getDrawable(R.drawable.rd_annot_create_continuously_true_selector));
                module.setContinueCreate(true);
            }
        }
    }

    public void redo(View view) {
    }

    public void undo(View view) {
    }

    /**
     * Send is a save that exits with code 2 once onDocSaved succeeds.
     */
    public void send(View view) {
        back_result_code = 2;
        save();
    }

    public void pencil(View view) {
        currentModel = "Ink Module";
        InkModule module = (InkModule) ui.getModuleByName(currentModel);
        showPropertyView(getString(R.string.fun_pencil), module.getCurrentColor(), R.drawable.annot_tool_prompt_pencil);
        ui.setCurrentToolHandler(module.getToolHandler());
    }

    public void eraser(View view) {
        currentModel = "Eraser Module";
        EraserModule module = (EraserModule) ui.getModuleByName(currentModel);
        // The eraser passes a fixed gray because it has no colour setting of its own.
        showPropertyView(getString(R.string.fun_eraser), Color.GRAY, R.drawable.annot_tool_prompt_eraser);
        ui.setCurrentToolHandler(module.getToolHandler());
    }

    /**
     * Hiding first resets the continuous-create toggle, so a tool must make it visible again after
     * this call, as typeWriter does.
     */
    private void showPropertyView(String title, int appearColor, int funIconId) {
        hidePropertyView();
        colorCircleView.setColor(appearColor);
        funTitleTV.setText(title);
        funIconIV.setImageDrawable(getResources().getDrawable(funIconId));
        propertyRL.setVisibility(View.VISIBLE);
    }

    private void hidePropertyView() {
        createContinueIV.setVisibility(View.GONE);
        propertyRL.setVisibility(View.GONE);
    }

    /**
     * Does nothing until a tool has been chosen. Modules that are not a BaseModule are ignored.
     * The listener is attached before the bar opens, so colour picks reach the circle view.
     */
    public void showProperty(View view) {
        if (!TextUtils.isEmpty(currentModel)) {
            Module module = ui.getModuleByName(currentModel);
            if (module instanceof BaseModule) {
                BaseModule baseModule = (BaseModule) module;
                baseModule.setColorChangeListener(colorChangeListener);
                baseModule.showPropertyBar();
            }
        }
    }

    /**
     * Keeps the panel's colour circle in step with colours picked in a module's property bar.
     */
    private AbstractToolHandler.ColorChangeListener colorChangeListener = new AbstractToolHandler.ColorChangeListener() {
        @Override
        public void onColorChange(int color) {
            if (colorCircleView != null) {
                colorCircleView.setColor(color);
            }
        }
    };
}
