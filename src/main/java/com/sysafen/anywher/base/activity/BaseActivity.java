/*
 * Base for the app's screens, giving them one startup sequence. onCreate sets the subclass layout,
 * may overlay a title bar on the content frame, prepares a loading dialog, then calls initView,
 * binds views with ButterKnife, calls setListener, and ends with initData. Because ButterKnife
 * binding runs after initView and before setListener and initData, the order of these calls is
 * fixed. The class also intercepts Back when the top activity is MainActivity to ask for logout
 * confirmation. It routes runtime permission results to the one pending callback.
 */
package com.sysafen.anywher.base.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysafen.anywher.R;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.widget.TitleView;
import com.sysafen.anywher.widget.dialog.LogoutDialog;

import java.util.ArrayList;

public abstract class BaseActivity extends AppCompatActivity {


    /**
     * Layout resource handed to setContentView at the start of onCreate.
     */
    protected abstract int getContentLayoutId();

    public abstract void initView();

    public abstract void initData();

    private Unbinder unbinder;

    /**
     * Activities finished when the user confirms logout; onCreate adds this activity to its own
     * list.
     */
    protected ArrayList<AppCompatActivity> mAllInstance = new ArrayList<>();  //用来装Activity

    /**
     * rootView and titleBarView are assigned only in setActionBar, which runs only when
     * isShowTitlebar() returns true.
     */
    protected FrameLayout rootView;
    protected FrameLayout contentView;
    protected TitleView titleBarView;
    /**
     * Created in onCreate before initView, so subclasses can show it from initView onward.
     */
    public Dialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first: the content frame lookup and every later findViewById depend on the
        // layout being set.
        setContentView(getContentLayoutId());
        contentView = (FrameLayout) findViewById(android.R.id.content);
        if (isShowTitlebar()) {
            setActionBar();
        }
        initLoadingDialog();
        initView();
        // Fields bound here are not yet filled while initView runs; setListener and initData see
        // them bound.
        unbinder = ButterKnife.bind(this);
        setListener();
        mAllInstance.add(this);
        initData();
    }


    /**
     * Builds a cancelable dialog around a progress bar whose spinner is tinted by multiplying it
     * with color_bg.
     */
    protected void initLoadingDialog() {
        // Inflated with a null parent because the dialog becomes the view's parent in
        // setContentView.
        View loadingView = LayoutInflater.from(this).inflate(R.layout.widget_view_progress, null);
        ContentLoadingProgressBar progressBar = loadingView.findViewById(R.id.progressbar);
        Drawable drawable = progressBar.getIndeterminateDrawable();
        drawable.setColorFilter(ContextCompat.getColor(this, R.color.color_bg), PorterDuff.Mode.MULTIPLY);

        mLoadingDialog = new Dialog(this, R.style.style_dialog);
        mLoadingDialog.setContentView(loadingView);
        mLoadingDialog.setCancelable(true);
    }

    /**
     * Does nothing if the layout has no R.id.toolbar; otherwise the navigation icon finishes this
     * activity.
     */
    public void initToolbarBack(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Empty hook, called after view binding and before initData.
     */
    protected void setListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Subclasses return false to skip the title bar overlay; setTitleBarTitle then has no view to
     * use.
     */
    public boolean isShowTitlebar() {
        return true;
    }

    public void setTitleBarTitle(String title) {
        titleBarView.setTitle(title);
    }

    /**
     * The title bar is added as another child of the android.R.id.content FrameLayout, so it
     * overlaps the page instead of pushing it down.
     */
    private void setActionBar() {
        rootView = (FrameLayout) findViewById(android.R.id.content);
        titleBarView = (TitleView) LayoutInflater.from(this).inflate(R.layout.layout_action_bar, rootView, false);
        rootView.addView(titleBarView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is intercepted only when the top activity's class name equals this package name
        // plus ".MainActivity"; on any other screen the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && getRunningActivityName().equals(getPackageName() + ".MainActivity")) {
            final LogoutDialog logoutDialog = new LogoutDialog(this);
            logoutDialog.show();
            logoutDialog.setmOnClickListener(new LogoutDialog.OnClickListener() {

                @Override
                public void ok() {
                    for (AppCompatActivity activity : mAllInstance) {
                        logoutDialog.dismiss();
                        activity.finish();
                    }

                }
            });
            // Returning true consumes the key, so the activity is not finished by default Back
            // handling while the dialog is up.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 获取栈顶
     */
    public String getRunningActivityName() {
        // Reads the class name of the top activity in the most recent running task.
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager.getRunningTasks(1).get(0).topActivity.getClassName();
    }

    //权限申请的处理
    private MPermissionUtils.MPermissionsCallBack mCallBack;

    /**
     * Request codes: 99 selects the map result handler, and any other code goes to the read/write
     * handler.
     */
    private static final int RequestPermissionCodeRW = 88;
    private static final int RequestPermissionCodeMap = 99;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mCallBack != null) {
            if (requestCode == RequestPermissionCodeMap) {
                MPermissionUtils.handelMapPermissionNotRequest(grantResults, mCallBack);
            } else {
                MPermissionUtils.handleRWPermissionsResult(grantResults, mCallBack);
            }
        }
        // Cleared after every result so a finished request cannot fire a later callback.
        mCallBack = null;
    }

    /**
     * If storage permissions are already granted the callback runs at once; otherwise it waits for
     * onRequestPermissionsResult with code 88.
     */
    public void requestRWPermissionsCallback(MPermissionUtils.MPermissionsCallBack callBack) {
        if (MPermissionUtils.checkRWPermissionNotRequest(this)) {
            callBack.onGranted();
        } else {
            mCallBack = callBack;
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    RequestPermissionCodeRW);
        }
    }

    /**
     * Same pattern for storage, phone state and both location permissions, answered under code 99.
     */
    public void requestMapPermissionsCallback(MPermissionUtils.MPermissionsCallBack callBack) {
        if (MPermissionUtils.checkMapPermissionNotRequest(this)) {
            callBack.onGranted();
        } else {
            mCallBack = callBack;
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,},
                    RequestPermissionCodeMap);
        }
    }

}
