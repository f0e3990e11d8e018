/*
 * Captures a handwritten signature for one form field. The user draws on WriteView; reset clears
 * the drawing, and save first asks for read/write permission, then writes the drawing as a PNG in
 * the flow signature directory. A successful save posts a NewFlowWriteEvent carrying the caller's
 * position, the file path and the form id, then closes the screen. This is the event type whose
 * imgPathTmp and formId NewFlowSelectPersonActivity passes to submitSignImg.
 */
package com.sysafen.anywher.ui.document;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.document.event.NewFlowWriteEvent;
import com.sysafen.anywher.utils.FileUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.widget.WriteView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class NewFlowWriteActivity extends BaseActivity {


    public static final String KEY_FORMID = "key_formid";
    public static final String KEY_POSITION = "key_position";
    public static final String KEY_DEF_ID = "key_def_id";


    private String mFormId;
    private int mPosition;
    private String mActDefUniqueId;
    private String mImgPathTmp;

    /**
     * The position is passed back unchanged in the saved event so the caller can match it to the
     * field that opened this screen.
     */
    public static void startActivity(Context context, int position, String formId, String actDefUniqueId) {
        Intent intent = new Intent(context, NewFlowWriteActivity.class);
        intent.putExtra(KEY_FORMID, formId);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_DEF_ID, actDefUniqueId);
        context.startActivity(intent);

    }

    @BindView(R.id.writeView)
    WriteView writeView;

    @BindView(R.id.bt_reset)
    Button bt_reset;

    @BindView(R.id.bt_save)
    Button bt_save;


    @Override
    public void initView() {
        mFormId = getIntent().getStringExtra(KEY_FORMID);
        // The position defaults to -1 when the extra is missing.
        mPosition = getIntent().getIntExtra(KEY_POSITION, -1);
        mActDefUniqueId=getIntent().getStringExtra(KEY_DEF_ID);

    }

    @Override
    public void initData() {
        setTitle("手写批签");
    }

    /**
     * Returns the signature directory path and creates the directory if it is absent; the mkdirs
     * result is only logged, so a failed creation still returns the path.
     */
    public String prepareEbenImagePath() {
        String dataPath = FileUtil.getFlowSignImgPath(this);
        LogUtil.d("EbenEditorActivity", "dataPath" + dataPath);
        File file = new File(dataPath);
        if (!file.exists()) {
            LogUtil.d("EbenEditorActivity", "FileUtil.checkSDCard()" + FileUtil.checkSDCard());
            boolean mkdirs = file.mkdirs();
            LogUtil.e("file", "文件不存在  创建文件    " + mkdirs);
        }
        return dataPath;
    }

    @OnClick({R.id.bt_reset, R.id.bt_save})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_reset:
                writeView.reWrite();
                break;
            case R.id.bt_save:
                LogUtil.d("MobileWriteActivity", "in click save");
                // Saving happens only after the permission is granted; if it is denied, nothing
                // happens and the screen stays open.
                requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
                    @Override
                    public void onGranted() {
                        // The file name is the directory plus formId plus actDefUniqueId plus
                        // ".png", so saving again for the same form and step reuses the same path.
                        mImgPathTmp = prepareEbenImagePath()+mFormId + mActDefUniqueId+".png";
                        LogUtil.d("NewFlowWriteActivity", "mImgPathTmp"+mImgPathTmp);
                        writeView.saveBitmap(mImgPathTmp, new WriteView.AsyncResponse() {
                                    @Override
                                    public void onDataReceivedSuccess() {
                                        ToastUtil.showShort("保存成功");
                                        // The event is posted before finish so that listeners
                                        // receive the path while this screen closes; on failure
                                        // the screen stays open for another try.
                                        EventBus.getDefault().post(new NewFlowWriteEvent(mPosition, mImgPathTmp,mFormId));
                                        finish();

                                    }

                                    @Override
                                    public void onDataReceivedFailed() {
                                        ToastUtil.showShort("保存失败");

                                    }
                                }

                        );
                    }

                    @Override
                    public void onDenied() {

                    }
                });


                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_flow_write;
    }
}
