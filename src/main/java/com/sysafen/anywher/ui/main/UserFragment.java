/*
 * Shows the signed-in user's name and department, and handles the account screen's buttons:
 * clearing stored preferences, changing the password, signing out, showing the version, setting a
 * phone number and upgrading. The generated binding class routes every button through one click
 * handler, which picks the action by view id. The upgrade path is a chain of asynchronous steps: a
 * storage permission request, a server version check, a confirmation dialog, a download with a
 * progress dialog, a signature check against the running app, and finally a system install intent.
 * The profile text comes from the login result cached through the preference helper.
 */
package com.sysafen.anywher.ui.main;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.main.dialog.Dialog_RevisePassword;
import com.sysafen.anywher.ui.main.model.UserModel;
import com.sysafen.anywher.ui.user.LoginActivity;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.MPermissionUtils;
import com.sysafen.anywher.utils.PhoneUtils;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.UpdataUtil;
import com.sysafen.anywher.utils.UriUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.CircleImageView;
import com.sysafen.anywher.widget.ModuleConfig;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;

public class UserFragment extends BaseInitFragment {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_info)
    TextView tv_info;
    /**
     * Created on the thread that builds the fragment; the download error callback posts its dialog
     * and toast work through it so that work runs on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Each password click replaces this with a new dialog instance, so only the most recent one
     * stays referenced.
     */
    private Dialog_RevisePassword dialog_revisePassword;

    /**
     * One handler for six views. The view id picks the action, and each case breaks, so a click
     * runs exactly one branch.
     */
    @OnClick({R.id.bt_revisePsw, R.id.bt_signOut, R.id.bt_cache, R.id.rl_version, R.id.rl_check_version, R.id.rl_set_phone})
    public void onLayoutClick(View view) {
        switch (view.getId()) {
            case R.id.bt_cache:
                DialogUtil.showConfirmationDialog(view.getContext(), "确定", "确定清除缓存？", new DialogUtil.OnConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Empties the store held by the preference helper as a whole rather than
                        // removing named keys.
                        SharedPreferencesUtils.clear();
                        ToastUtil.showShort("清除缓存成功！");
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                break;
            case R.id.bt_revisePsw:
                dialog_revisePassword = new Dialog_RevisePassword(getContext(), getActivity());
                dialog_revisePassword.show();
                break;

            case R.id.bt_signOut:
                DialogUtil.showConfirmationDialog(view.getContext(), "确定", "确定要退出登录吗？", new DialogUtil.OnConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Sign-out and removal of the remember-password flag run before leaving
                        // the screen, so the login screen that opens next has no remembered
                        // password to use.
                        UserModel.SignOut();
                        SharedPreferencesUtils.remove(Constants.IS_REMEMBER_PW);
                        ToastUtil.showShort("注销登录成功！");
                        // The host activity is finished before the login screen is started; the
                        // fragment's context is still the attached activity at this point, because
                        // finish does not detach it at once.
                        getActivity().finish();

                        Intent intent = new Intent(getContext(), LoginActivity.class);
                        getContext().startActivity(intent);
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                });
                break;
            case R.id.rl_version:
                // The update check runs only once storage permission is granted, because the new
                // package is written to a file; on denial nothing happens.
                requestRWPermissionsCallback(new MPermissionUtils.MPermissionsCallBack() {
                    @Override
                    public void onGranted() {
                        checkUpdate();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
                break;

            case R.id.rl_check_version:
                // The version shown here is fixed text in the string, not a value read from the
                // installed package.
                DialogUtil.showSimpleDialog(view.getContext(), "提示", "当前版本为：1.0.0", null);
                break;

            case R.id.rl_set_phone:
                // Fetches the current number first so the edit dialog opens prefilled. No dialog
                // appears unless the response is non-empty and its status flag is true.
                UserModel.getMobileNo(new XHttpCallBack<ApiResponseBase<String>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<String> result, int id) {
                        if (ValidateUtil.isNotEmpty(result)) {
                            if (result.status) {
                                String priPhone = result.result;
                                DialogUtil.showSetPhoneDialog(getContext(), priPhone, new DialogUtil.OnSimpleEditConfirmCallback() {
                                    @Override
                                    public void onConfirm(String simpleEdit) {
                                        // Input is checked locally before any request is sent; an
                                        // invalid number only produces a format-error toast.
                                        if (PhoneUtils.isMobile(simpleEdit)) {
                                            UserModel.setUserPhone(simpleEdit, new XHttpCallBack<ApiResponseBase<String>>() {
                                                @Override
                                                public void onSuccess(ApiResponseBase<String> result, int id) {
                                                    if (ValidateUtil.isNotEmpty(result)) {
                                                        // Whatever text the server returns in result becomes
                                                        // the toast, whether or not status is true.
                                                        ToastUtil.showShort(result.result);
                                                    }
                                                }

                                                @Override
                                                public void onFailure() {

                                                }
                                            });
                                        } else {
                                            ToastUtil.showShort("手机号格式不正确！");
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * Asks the server for update info. A non-empty download URL parsed from the response means a
     * newer build exists; an empty one means the app is current. Request errors are ignored.
     */
    private void checkUpdate() {
        UserModel.CheckUpdate(getActivity(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                final String upDateUrl = UpdataUtil.parseUpDateRespon(response);
                if (ValidateUtil.isNotEmpty(upDateUrl)) {
                    DialogUtil.showConfirmationDialog(getActivity(), "确定", "检测到有新的版本，是否升级？", new DialogUtil.OnConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            final File upgradeFile = UpdataUtil.getUpgradeFile(getActivity());//获取要下载的文件缓存路径
                            final ProgressDialog progressDialog = DialogUtil.showProgressDialog(getActivity());
                            // The callback is given the parent directory and the file name of the
                            // path from getUpgradeFile, so the finished file lands exactly where
                            // that helper points.
                            UpdataUtil.downloadApk(getActivity(), upDateUrl, new FileCallBack(upgradeFile.getParent(), upgradeFile.getName()) {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    LogUtil.d("UserFragment", "e " + e);
                                    // The cancel and the toast go through mHandler, so they run on
                                    // the handler's thread and not on the callback's thread.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.cancel();
                                            ToastUtil.showShort("下载失败！");
                                        }
                                    });
                                }

                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    // progress is a fraction from 0 to 1, scaled to a percentage;
                                    // for example, 0.42 becomes 42.
                                    progressDialog.setProgress((int) (progress * 100));
                                    // show is called on every progress tick, so the dialog appears
                                    // with the first one.
                                    progressDialog.show();
                                }

                                @Override
                                public void onResponse(File file, int id) {
                                    LogUtil.d("UserFragment", "onResponse " + file);
                                    // Closes the progress dialog, then passes the saved file to
                                    // the install step, which validates it before doing anything
                                    // else.
                                    progressDialog.cancel();
                                    setUpUpgradePackage(file);
                                }
                            });
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    });
                } else {
                    ToastUtil.showShort("当前已经是最新版本");
                }
            }
        });

    }

    /**
     * Installs a downloaded package only after it passes the signature check. A missing file
     * returns silently, and a failed check shows an error toast without launching anything.
     */
    public void setUpUpgradePackage(File target) {
        if (!target.exists()) {
            return;
        }
        if (!isSignedAsThisApp(target)) {
            ToastUtil.showShort("安装包校验失败！");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (ModuleConfig.isPadSystem() && Build.BRAND.equals("ErenEben")) {
                LogUtil.d("LoginActivity", "in t9sss");
                intent.setDataAndType(Uri.parse("file://" + target.getAbsolutePath()), "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(UriUtil.getFlavorUri(getContext(), target), "application/vnd.android.package-archive");
            }
            LogUtil.d("LoginActivity", "in 7.0");
        } else {
            intent.setDataAndType(Uri.fromFile(target), "application/vnd.android.package-archive");
        }
        // Lets the installer read the content URI; without this grant the installer could not open
        // the package on the 7.0+ path.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no activity handles the package MIME type, the error is caught and reported as an
        // install failure instead of crashing.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtil.showShort("安装失败！");
        }
    }

    /**
     * Returns true only when the archive parses, has at least one signature, carries this app's
     * own package name, and has a signature set equal to the installed app's. Sets are compared,
     * so order and duplicates do not matter: archive {A,B} matches installed {B,A}, but {A} does
     * not match {A,B}.
     */
    private boolean isSignedAsThisApp(File apk) {
        Context context = getContext();
        // A detached fragment has no context, so the check returns false.
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    protected void initData() {
        // When no login result is cached, the name and info views keep the text from the layout.
        LoginResult loginResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        if (loginResult == null) {
            return;
        }
        // Assumes userInfo is non-null whenever a login result exists.
        tv_name.setText(ValidateUtil.isNullDefult(loginResult.userInfo.userName));
        tv_info.setText(loginResult.userInfo.departmentOrganShortName + "   " + ValidateUtil.isNullDefult(""));
    }
}
