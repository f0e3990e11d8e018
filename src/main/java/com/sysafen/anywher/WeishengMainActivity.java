/*
 * Runs a three-tab home screen (document, workbench and user fragments) in one container,
 * switching tabs by showing one fragment and hiding the others. initData clears any fragments
 * already in the container, adds the three anew and shows the first. The radio group's listener,
 * and a ToHomeEvent that checks the first button, drive replaceFragment. After read/write
 * permission is granted, it checks for an update, downloads the package behind a progress dialog
 * and opens the installer. Back must be pressed twice within two seconds to finish.
 */
package com.sysafen.anywher;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.ui.main.DocumentFragment;
import com.sysafen.anywher.ui.main.UserFragment;
import com.sysafen.anywher.ui.main.WorkBenchFragment;
import com.sysafen.anywher.ui.main.event.ToHomeEvent;
import com.sysafen.anywher.ui.main.model.UserModel;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.UpdataUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.ModuleConfig;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeishengMainActivity extends BaseActivity {

    /**
     * Bottom navigation. All its buttons stay visible, and the checked id selects the shown
     * fragment.
     */
    RadioGroup rgMenu;
    /**
     * Last time, in milliseconds, the exit hint was shown. The initial 0 guarantees the first back
     * press only shows the hint.
     */
    private long exitTime = 0;

    /**
     * The three tab fragments, set by initData and shown or hidden by replaceFragment.
     */
    Fragment mainFragment,appFragment,userFragment;
    /**
     * Main-thread handler used to move the download-failure UI work onto the UI thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_weisheng_main;
    }

    @Override
    public boolean isShowTitlebar() {
        return false;
    }

    @Override
    public void initView() {
        // Unregistered in onDestroy, so ToHomeEvent is delivered only while the screen exists.
        EventBus.getDefault().register(this);

        rgMenu = findViewById(R.id.rg_menu);
        //监听导航栏
        rgMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtil.e("MainActivity","onCheckedChanged");
                replaceFragment(checkedId);

            }
        });
        // The update flow waits for read/write permission, because the package is written to
        // storage. A denial skips it.
        requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
            @Override
            public void onGranted() {
                checkUpdate();
            }

            @Override
            public void onDenied() {

            }
        });
    }

    /**
     * Network errors are dropped silently. Only a non-empty URL from the parsed response leads to
     * the upgrade prompt.
     */
    private void checkUpdate() {
        UserModel.CheckUpdate(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }
            @Override
            public void onResponse(String response, int id) {
                final String upDateUrl = UpdataUtil.parseUpDateRespon(response);
                LogUtil.e("MainActivity","upDateUrl "+upDateUrl);
                if(ValidateUtil.isNotEmpty(upDateUrl)){
                    DialogUtil.showConfirmationDialog(WeishengMainActivity.this, "确定", "检测到有新的版本，是否升级？", new DialogUtil.OnConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            // The download target is given to FileCallBack as its directory plus
                            // file name.
                            File upgradeFile = UpdataUtil.getUpgradeFile(WeishengMainActivity.this);
                            final ProgressDialog progressDialog = DialogUtil.showProgressDialog(WeishengMainActivity.this);
                            UpdataUtil.downloadApk(WeishengMainActivity.this, upDateUrl, new FileCallBack(upgradeFile.getParent(), upgradeFile.getName()) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Failure handling is posted to the handler, so dialog
                                    // dismissal and the toast run on the main thread.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            ToastUtil.showShort("下载失败！");
                                        }
                                    });
                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    // The fractional progress is scaled to a percentage, so 0.5
                                    // becomes 50. show() is skipped once the activity is
                                    // finishing.
                                    progressDialog.setProgress((int) (100 * progress));
                                    if (!isFinishing()) {
                                        progressDialog.show();
                                    }
                                }

                                @Override
                                public void onResponse(File response, int id) {
                                    LogUtil.d("UserFragment", "onResponse " + response);
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    // The installer is launched only after a complete download and
                                    // a dismissed dialog.
                                    setUpUpgradePackage(response);
                                }
                            });
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                }

            }
        });

    }
    //安装
    public void setUpUpgradePackage(File file) {
        // Nothing happens if the downloaded file does not exist.
        if (!file.exists()) {
            return;
        }
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        //android7.0及以上安装
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if(ModuleConfig.isPadSystem()&& Build.BRAND.equals("ErenEben")){
                LogUtil.d("LoginActivity","in t9sss");
                installIntent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()), "application/vnd.android.package-archive");
            }else {
                // getUriForFile needs this authority to match a FileProvider declared for the app.
                // Otherwise it throws IllegalArgumentException.
                installIntent.setDataAndType(FileProvider.getUriForFile(WeishengMainActivity.this, "com.sysafen.anywher.fileprovider", file), "application/vnd.android.package-archive");
            }
            LogUtil.d("LoginActivity","in 7.0");
        } else {
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        // Grants the installer read access to a content URI.
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // If no app can open the package, a failure toast is shown and the activity stays up.
        try {
            this.startActivity(installIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            ToastUtil.showShort("安装失败！");
        }
    }

    @Override
    public void initData() {
        //初始化常用联系人
        if(null== SharedPreferencesUtils.getObject(Constants.KEY_CONTACTS)){
            List list = new ArrayList();
            SharedPreferencesUtils.saveObject(Constants.KEY_CONTACTS, list);
        }

        // Called before the new instances exist. It clears fragments the manager already placed in
        // fl_content, such as ones restored after recreation, so tabs are not duplicated.
        removeAll();

        // Each fragment is added in its own transaction. The later replaceFragment(R.id.rb_001)
        // hides all but the document tab.
        mainFragment = new DocumentFragment();
        addFragment(mainFragment);
        appFragment = new WorkBenchFragment();
        addFragment(appFragment);
        userFragment = new UserFragment();
        addFragment(userFragment);

        //默认显示第一个导航
        replaceFragment(R.id.rb_001);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //eventbus注销
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToHomeEvent event) {
        // Setting rb_001 checked fires the change listener and shows the first tab. It has no
        // effect when that button is already checked.
        RadioButton radioButton = rgMenu.findViewById(R.id.rb_001);
        radioButton.setChecked(true);
    }

    /**
     * The three ids map to the document, workbench and user fragments, each shown while the other
     * two are hidden in one commit. Any other id commits an empty transaction.
     */
    public void replaceFragment(int id){
        FragmentManager fragmentManager = getSupportFragmentManager() ;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (id) {
            case R.id.rb_001:
                transaction.show(mainFragment).hide(appFragment).hide(userFragment);
                break;
            case R.id.rb_002:
                transaction.show(appFragment).hide(mainFragment).hide(userFragment);
                break;
            case R.id.rb_003:
                transaction.show(userFragment).hide(mainFragment).hide(appFragment);
                break;
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super, so it cannot close the screen by default. Only exit
        // decides.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出程序
     * */
    private void exit() {
        // With a hint at 5000 ms, a press at 6800 (1800 ≤ 2000) finishes. A press at 7500 (2500)
        // shows the hint again and resets exitTime.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * Adds the fragment to fl_content and commits immediately.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager() ;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_content,fragment);
        transaction.commit();
    }

    /**
     * Held instances are removed first, then any fragment in fl_content. All removals share one
     * transaction.
     */
    private void removeAll() {
        FragmentManager fragmentManager = getSupportFragmentManager() ;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if(null!=mainFragment)
            transaction.remove(mainFragment);
        if(null!=appFragment)
            transaction.remove(appFragment);
        if(null!=userFragment)
            transaction.remove(userFragment);
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null && fragment.getId() == R.id.fl_content) {
                transaction.remove(fragment);
            }
        }
        transaction.commit();
    }

}
