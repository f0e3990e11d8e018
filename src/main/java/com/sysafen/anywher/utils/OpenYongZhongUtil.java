/*
 * Opens a file in an external office package when it is installed, and otherwise offers to
 * download and install that package. openPad only forwards to openMobile. openMobile sends paths
 * with a PDF suffix to an intent addressed by action name, and sends other paths to an explicit
 * activity with file, user and mode extras. When the package is missing, a confirmation dialog
 * starts the installer download through NetworkUtil. A progress dialog tracks that download, and
 * the saved package is then handed to the system installer.
 */
package com.sysafen.anywher.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.widget.ModuleConfig;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class OpenYongZhongUtil {

    /**
     * 打开永中pad端
     * @param context
     * @param docType 1: 编辑模式 其他: 阅读模式
     * @param fileUrl 文件路径
     */
    public static void openPad(Context context, int docType, String fileUrl){
        // Forwards unchanged, so pad and phone callers get identical behaviour.
        openMobile(context, docType, fileUrl);
    }

    /**
     * 打开永中手机端
     * @param context
     * @param fileUrl
     */
    public static void openMobile(Context context, int documentType, String fileUrl){
        if (Util.isPkgInstalled(context, "com.yozo.office")){
            LogUtil.d("OpenYongZhongUtil", "documentType" + documentType);
            String []pdfSuffixList = context.getResources().getStringArray(R.array.fileEndingPdf);
            // PDFs use an intent addressed only by action name. If nothing registers that action,
            // startActivity throws, and this method does not catch it.
            if (OpenFileUtil.checkEndsWithInStringArray(fileUrl, pdfSuffixList)){
                Intent intent = new Intent("StartYozoPdfAAR");//组件的action
                intent.putExtra("File_Name", fileUrl);
                context.startActivity(intent);
            } else {
                LogUtil.d("OpenYongZhongUtil", "进入永中手机版");
                LoginResult.UserInfo userInfo = (LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
                // The user name defaults to an empty string when no user info is stored, so a
                // missing login still opens the file.
                String userName = "";
                if (ValidateUtil.isNotEmpty(userInfo)){
                    userName = userInfo.userName;
                }
                LogUtil.d("OpenYongZhongUtil", "fileUrl" + fileUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW);//组件的action
                intent.setClassName("com.yozo.office", "com.yozo.AppFrameActivity");
                // The same path is passed as both the name extra and the path extra.
                intent.putExtra("File_Name", fileUrl);//传递的数据
                intent.putExtra("File_Path", fileUrl);//传递的数据
                intent.putExtra("User_Name", userName);//传递的数据
                intent.putExtra("Show_Button_Text", true);//传递的数据
                // documentType 1 sends start type 1, and any other value sends start type 0;
                // revise status is 0 in both cases.
                if (documentType == 1){
                    intent.putExtra("Start_Type", 1);//传递的数据
                    intent.putExtra("Revise_Status", 0);//传递的数据
                } else {
                    intent.putExtra("Start_Type", 0);//传递的数据
                    intent.putExtra("Revise_Status", 0);//传递的数据
                }
                context.startActivity(intent);
            }
        } else {
            //在无法打开时，显示下载软件
            DialogUtil.showConfirmationDialog(context,
                    "系统提示",
                    "正文修订功能需要下载并安装该软件",
                    new DialogUtil.OnConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            String downloadUrl =  IPConfig.getBaseUrl()+ "software/yzoOffice_2734.apk";
                            String downloadPath = FileUtil.getYongZhongApkDownloadPath(context);
                            //弹框显示正在下载
                            ProgressDialog mProgressDialog = DialogUtil.showProgressDialog(context, "正在下载安装包，请稍候...");
                            mProgressDialog.show();
                            NetworkUtil.downloadFile(downloadUrl, new FileCallBack(downloadPath, "yongzhong.apk") {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                    }
                                    LogUtil.e("OpenYongZhongUtil", "Exception " + e);
                                }

                                //传递进度
                                @Override
                                public void inProgress(float progress, long total, int id) {
                                    super.inProgress(progress, total, id);
                                    // Rounds the progress fraction and scales it to a percentage
                                    // for the dialog; for example, a progress of 0.5 becomes 50.
                                    int prog = (int) (FormatUtil.roundToTwoDecimals(progress) * 100.00);
                                    LogUtil.e("OpenYongZhongUtil", "prog " + prog);
                                    mProgressDialog.setProgress(prog);
                                }

                                //成功结果回调
                                @Override
                                public void onResponse(File file, int id) {
                                    if (mProgressDialog != null) {
                                        mProgressDialog.dismiss();
                                    }

                                    LogUtil.e("OpenYongZhongUtil", "file " + file.getAbsolutePath());
                                    // 跳转系统软件安装页面
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0 以上
                                        if (ModuleConfig.isPadSystem() && Build.BRAND.equals("ErenEben")) {
                                            intent.setDataAndType(Uri.parse("file://" + file.getAbsolutePath()),
                                                    "application/vnd.android.package-archive");
                                        } else {
                                            intent.setDataAndType(UriUtil.getFlavorUri(context, file),
                                                    "application/vnd.android.package-archive");
                                        }

                                    }  else {
                                        intent.setDataAndType(Uri.fromFile(file),
                                                "application/vnd.android.package-archive");
                                    }
                                    // The read grant lets the installer open a content Uri. A
                                    // launch failure is caught here and shown as an install-failed
                                    // toast.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    try {
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogUtil.e("OpenYongZhongUtil", "Exception "+e.getMessage());
                                        ToastUtil.showShort("安装失败！");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
        }

    }
}
