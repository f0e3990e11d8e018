/*
 * Opens a document in the viewer control and adds ink signing, search and a property bar on top of
 * it. initView reads the file path from the intent, initialises the library and builds the UI
 * extension manager and modules around the viewer. It then requests read/write permission and
 * calls openFile only when permission is granted. openFile registers an external font folder and
 * opens the given file, or a sample copied from assets if the file is missing. The document
 * listener enables saving after a successful open, and onDestroy closes the document.
 */
package com.sysafen.anywher.ui.document;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivabex.sdk.MRSDK;
import com.mivabex.sdk.OFDViewCtrl;
import com.mivabex.sdk.common.Library;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.log.LogUtil;
import com.mivabex.sdk.pdf.PDFDoc;
import com.mivabex.sdk.utils.AssetsUtils;
import com.mivabex.uiextensions.UIExtensionsManager;
import com.mivabex.uiextensions.controls.propertybar.imp.PropertyBarImpl;
import com.mivabex.uiextensions.inksign.InkSignModule;
import com.mivabex.uiextensions.modules.SearchModule;
import com.mivabex.uiextensions.modules.SearchView;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.utils.KeyboardUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.OfdUtils;

import java.io.File;

public class OfdActivity extends BaseActivity {
    /**
     * Intent extra key; startActivity writes the path under it and initView reads it back into
     * mFilePath.
     */
    public static final String KEY_FILEPATH = "key_filepath";
    public String mFilePath;

    /**
     * When true, a finished save closes the document, and the close callback clears the flag and
     * reopens finalOutputFilePath, so the save-close-reopen chain runs once per setting.
     */
    private boolean isOpenFile = false;
    private Context mContext;
    private UIExtensionsManager ui;

    private SearchModule searchModule;
    private InkSignModule inkSignModule;
    private PropertyBarImpl mPropertyBarImpl;
    private Handler mHandler = new Handler();


    private TextView fileTypeTV;
    private Button bt_save;

    /**
     * Base folder on external storage; the font folder, the Ink output file and the Sign picture
     * folder below are all built from it.
     */
    String ofdPath = Environment.getExternalStorageDirectory() + "/FoxitOFD";

    //文件保存路径
    String finalOutputFilePath = ofdPath + "/Ink/test_add.ofd";
    //签章保存路径
    String signPicFilePath = ofdPath + "/Sign";

    public static void startActivity(Context context,String filePath) {
        Intent intent = new Intent(context, OfdActivity.class);
        intent.putExtra(KEY_FILEPATH,filePath);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ofd;
    }

    @Override
    public void initView() {
        mFilePath = getIntent().getStringExtra(KEY_FILEPATH);
        mContext = this;
        // The library must be initialised before the viewer is used. If init throws, initView
        // returns here, so no views are bound, no permission is requested and no document is ever
        // opened.
        try {
            MRSDK.setLocalLog(this,true);
            Library.init(this, OfdUtils.sn, OfdUtils.key);
            Library.getVersion();
        } catch (OFDException e) {
            e.printStackTrace();
            return;
        }

        // A missing target only gets its parent folders created, not the file itself, so openFile
        // will still take the sample-document branch for it.
        File f = new File(mFilePath);
        if (!f.exists()){
            f.getParentFile().mkdirs();
        }
        parent = findViewById(R.id.parentlayout);
        fileTypeTV = (TextView) findViewById(R.id.fileTypeTV);
        ofdViewCtrl = (OFDViewCtrl)findViewById(R.id.ofdviewer);
        bt_save = (Button) findViewById(R.id.bt_save);

        ofdViewCtrl.gotoPrevPage();
        ofdViewCtrl.setPageNumberEnable(true);

        // The manager needs the parent layout and the viewer found above, and the viewer is then
        // told to use it; the modules below share the same parent and viewer.
        ui = new UIExtensionsManager(this, parent, ofdViewCtrl);
        ofdViewCtrl.setUIExtensionsManager(ui);

        ofdViewCtrl.setAuthor("李四");

        // The null checks keep a single instance of each module if initView runs again. The ink
        // sign module is registered both as a module and as a tool handler, while search is only
        // loaded.
        if (inkSignModule == null) {
            inkSignModule = new InkSignModule(mContext, parent, ofdViewCtrl, signPicFilePath, mFilePath);
            inkSignModule.loadModule();
            ui.registerModule(inkSignModule);
            ui.registerToolHandler(inkSignModule.getSignToolHandler());
        }

        if (searchModule == null) {
            searchModule = new SearchModule(mContext, parent, ofdViewCtrl);
            searchModule.loadModule();
        }

        if (mPropertyBarImpl == null) {
            mPropertyBarImpl = new PropertyBarImpl(mContext, ofdViewCtrl, parent);
        }

        // Registered before any document is opened, so the first onDocOpened callback reaches this
        // listener.
        ofdViewCtrl.registerDocEventListener(iDocEventListener);

        //申请读写权限后打开文件
        requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
            @Override
            public void onGranted() {
                openFile();
            }

            // Denial does nothing, so the viewer stays empty.
            @Override
            public void onDenied() {
            }

        });

    }

    @Override
    public void initData() {
    }

    /**
     * Font registration failures are only logged; opening the document continues either way.
     */
    private void openFile() {
        try {
            File file = new File(ofdPath + "/Fonts");
            if (!file.exists()) {
                file.mkdirs();
            }
            Library.addExtFont(this, ofdPath + "/Fonts", true);
        } catch (OFDException e) {
            e.printStackTrace();
        }
        File file = new File(mFilePath);
        // If the passed path does not exist, the bundled QuickGuide.ofd is copied into internal
        // storage and opened instead, and a toast says the sample is shown.
        if (file.exists()) {
            ofdViewCtrl.openDoc(mFilePath, null);
        } else {
            String compareFilePath = getFilesDir().getPath() + "/" + "QuickGuide.ofd";
            AssetsUtils.copyFilesFromAssets(OfdActivity.this, "QuickGuide.ofd", compareFilePath);
            Log.d("Demo", "open file " + compareFilePath);
            ofdViewCtrl.openDoc(compareFilePath, null);
            Toast.makeText(OfdActivity.this, "传入文件不存在，显示示例文档。", Toast.LENGTH_LONG).show();
        }

        // Hides the soft keyboard 500 ms after the open request is made.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.hideSoftKeyboard(OfdActivity.this);
            }
        },500);
    }

    /**
     * The current tool is cleared before closing. If initView returned early, ofdViewCtrl is still
     * null and this does nothing, which also keeps ui from being dereferenced.
     */
    private void closeFile() {
        if (ofdViewCtrl != null) {
            ui.setCurrentToolHandler(null);
            ofdViewCtrl.closeDoc();
        }
    }


    @Override
    protected void onDestroy() {
        closeFile();
        super.onDestroy();
    }


    private OFDViewCtrl ofdViewCtrl = null;
    private RelativeLayout parent = null;
    private SearchView searchView = null;

    private OFDViewCtrl.IDocEventListener iDocEventListener = new OFDViewCtrl.IDocEventListener() {
        @Override
        public void onDocWillOpen() {

        }

        @Override
        public void onDocOpened(PDFDoc document, int errCode) {
            LogUtil.d("jucf", "onDocOpened -------------errCode=" + errCode);
            // Only errCode 0 counts as a successful open. The view changes are posted to the UI
            // thread: the save button is enabled and the label shows "OFD" or "PDF" from isOFD.
            if (errCode == 0) {
                OfdUtils.test(ofdViewCtrl);
                OfdActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bt_save.setEnabled(true);
                        fileTypeTV.setText(document.isOFD() ? "OFD" : "PDF");
                    }
                });
            }
        }

        @Override
        public void onDocWillClose(PDFDoc document) {

        }

        @Override
        public void onDocClosed(PDFDoc document, int errCode) {
            // The second half of the isOpenFile chain: once the saved document has closed, the
            // output file is opened in its place.
            if (isOpenFile) {
                isOpenFile = false;
                ofdViewCtrl.openDoc(finalOutputFilePath, null);
            }
        }

        @Override
        public void onDocWillSave(PDFDoc document) {

        }

        @Override
        public void onDocSaved(PDFDoc document, int errCode) {
            // The first half of the isOpenFile chain: a completed save triggers closeFile, which
            // leads to onDocClosed.
            if (isOpenFile) {
                closeFile();
            }
        }
    };
}
