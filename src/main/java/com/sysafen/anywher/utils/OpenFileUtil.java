/*
 * Opens a file in a viewer chosen from its path suffix and a caller-supplied category. openFile
 * first checks that the file exists. It then sends suffixes from the word-ending resource array to
 * openUrlByWPS with an edit or read-only mode, suffixes from the OFD array to OfdActivity, and
 * everything else to openFileWithUrl. openUrlByWPS passes archives back to openFileWithUrl;
 * otherwise it builds an ACTION_VIEW intent for whichever of two office packages is installed, or
 * shows a download prompt when neither is. openFileWithUrl picks an intent by suffix group, and
 * for archives it extracts into the app's zip directory and opens the result through
 * openAssignFolder.
 */
package com.sysafen.anywher.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;


import com.hzy.libp7zip.P7ZipApi;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.ipconfig.IPConfig;
import com.sysafen.anywher.network.NetworkUtil;
import com.sysafen.anywher.ui.document.OfdActivity;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.ui.zipfile.ZipFileListActivity;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

public class OpenFileUtil {

    /**
     * 下载文件
     * @param fileUrl
     * @param fileCallBack
     */
    public static void downloadFile(String fileUrl, FileCallBack fileCallBack){
        // Passes the URL to NetworkUtil unchanged; progress, errors and the saved file all arrive
        // through fileCallBack.
        NetworkUtil.downloadFile(fileUrl, fileCallBack);
    }

    /**
     * 打开文件
     * @param context
     * @param file
     * @param fileType
     * @param documentType 1: 编辑模式 其他: 阅读模式
     */
    public static void openFile(Context context, File file, String fileType, int documentType, String serialNumber) {
        // Any exception thrown while reading resources, reading preferences or starting an
        // activity is caught below and shown as the open-failed toast. For example, a null
        // fileType makes fileType.equals throw and ends there.
        try {
            LogUtil.d("OpenFileUtil", "docType "+documentType);
            String sOpenMode = "Normal";
            // documentType 1 maps to the mode string "Normal" for editing; any other value,
            // including 0 or a negative, maps to "ReadOnly".
            if (documentType == 1){
                sOpenMode = "Normal"; //编辑模式
            } else {
                sOpenMode = "ReadOnly"; //阅读模式
            }
            //true使用wps打开，false使用永中打开
            Boolean isUseWps = (Boolean) SharedPreferencesUtils.getParam(Constants.KEY_IS_USE_WPS, false);
            isUseWps = true;
            // A missing file only produces the download-failed toast; nothing is opened.
            if (file.exists()) {
                // Suffix matching is case-sensitive and runs against the absolute path, so
                // "/x/A.DOC" does not match a ".doc" entry. The word array is checked before the
                // OFD array, so a suffix listed in both takes the word branch.
                if (checkEndsWithInStringArray(
                        file.getAbsolutePath(),
                        context.getResources().getStringArray(R.array.fileEndingWord))) {
                    // Each category passes its own tag to openUrlByWPS: WORD passes "WORD",
                    // HISTORY passes "DOC_EDIT" and ATTACHMENT passes "ATTACH". A fileType
                    // matching none of the three opens nothing and shows no message.
                    if (fileType.equals("WORD")) {
                        if (isUseWps){
                            openUrlByWPS(context, file.getAbsolutePath(), sOpenMode, "WORD");
                        } else {
                            OpenYongZhongUtil.openPad(context, documentType, file.getAbsolutePath());
                        }

                    }  else if (fileType.equals("HISTORY")) {
                        if (isUseWps){
                            openUrlByWPS(context, file.getAbsolutePath(), sOpenMode, "DOC_EDIT");
                        } else {
                            OpenYongZhongUtil.openPad(context, documentType, file.getAbsolutePath());
                        }
                    } else if (fileType.equals("ATTACHMENT")) {
                        if (isUseWps){
                            openUrlByWPS(context, file.getAbsolutePath(), sOpenMode, "ATTACH");
                        } else {
                            OpenYongZhongUtil.openPad(context, 1, file.getAbsolutePath());
                        }
                    }
                } else if (checkEndsWithInStringArray(
                        file.getAbsolutePath(),
                        context.getResources().getStringArray(R.array.fileEndingOfd))){
                    // OFD paths skip the office packages and open in the app's own OfdActivity.
                    OfdActivity.startActivity(context, file.getAbsolutePath());
                } else {
                    // Any remaining suffix goes to openFileWithUrl, which has its own suffix
                    // groups and its own toast for unknown types.
                    openFileWithUrl(context, file.getAbsolutePath());
                }

            } else {
                ToastUtils.show("文件下载失败,请重试.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("文件打开失败,请重试.");
        }
    }

    /**
     * 通过WPS打开文件
     * @param context
     * @param filePath
     * @param openMode 编辑模式：Normal 只读模式:ReadOnly
     * @param openType
     */
    public static void openUrlByWPS(Context context, String filePath, String openMode, String openType) {
        LogUtil.d("DocumentProcessActivity", "in openUrlByWPS");
        //压缩文件通过系统打开
        String []zipSuffixList = context.getResources().getStringArray(R.array.fileEndingZip);
        // Archives never reach the office intents. They return early through openFileWithUrl,
        // which extracts them and lists the contents.
        if (checkEndsWithInStringArray(filePath, zipSuffixList)){
            openFileWithUrl(context, filePath);
            return;
        }
        //先查看标准WPS是否安装
        if (Util.isPkgInstalled(context, "com.kingsoft.moffice_pro")){
            // The first package checked wins when it is installed. The second is only tried when
            // the first is absent, and the download dialog is shown only when both are absent.
            Intent wpsIntent = new Intent();
            Bundle bl;
            bl = new Bundle();
            // The extras tell the launched editor the open mode, ask it to broadcast save and
            // close events, carry openType as the third-party tag, request clearing of buffer and
            // trace, pass the stored user name and ask for revise mode.
            bl.putString("OpenMode", openMode);    // 打开模式
            bl.putBoolean("SendSaveBroad", true);
            bl.putBoolean("SendCloseBroad", true);
            bl.putString("ThirdPackage", openType);
            bl.putBoolean("ClearBuffer", true);    // 清除打开记录,清除本地保存的文件
            bl.putBoolean("ClearTrace", true);    // 清除打开的痕迹
            // The user name comes from the stored login result. If getObject returns null,
            // dereferencing it throws; when called from openFile, that ends in the open-failed
            // toast.
            bl.putString("UserName", ((LoginResult) (SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT))).userInfo.userName);

            LogUtil.d("DocumentProcessActivity","UserName"+((LoginResult) (SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT))).userInfo.userName);
            bl.putBoolean("EnterReviseMode", true);
            // NEW_TASK lets the launch work from a non-activity context. The two grant flags give
            // the target read and write access to the content Uri built below.
            wpsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            wpsIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            wpsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            wpsIntent.setAction(Intent.ACTION_VIEW);

            // Names an explicit activity class, so no chooser appears and startActivity throws if
            // that class cannot be found.
            wpsIntent.setClassName("com.kingsoft.moffice_pro", "cn.wps.moffice.documentmanager.PreStartActivity2");

            File openFile = new File(filePath);
            Uri data = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0以上
                if ("ErenEben".equals(Build.BRAND)){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0以上
                        data = UriUtil.getFlavorUri(context, openFile);
                    } else {
                        data = Uri.fromFile(openFile);
                    }
                } else {
                    data = UriUtil.getFlavorUri(context, openFile);
                }
            } else {
                data = Uri.fromFile(openFile);
            }
            wpsIntent.setData(data);
            wpsIntent.putExtras(bl);
            context.startActivity(wpsIntent);
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses("cn.wps.moffice_eng");
        } else if (Util.isPkgInstalled(context, "cn.wps.moffice_eng")){
            LogUtil.e("OpenFileUtil", "Build.VERSION.SDK_INT"+Build.VERSION.SDK_INT);
            // With only the second package installed on Android 11 or later, nothing is opened;
            // the user is only offered the installer download.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                DialogUtil.showConfirmationDialog(context,
                        "系统提示",
                        "wps版本过低请升级！",
                        new DialogUtil.OnConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // The installer address is the configured base URL plus a fixed
                                // path. It is opened with ACTION_VIEW so whatever handles web
                                // links fetches it.
                                String url =  IPConfig.getBaseUrl()+ "/software/wps_offic.apk";
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                context.startActivity(intent);
                            }
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }
                        });
            } else {
                Intent wpsIntent = new Intent();
                Bundle bl;
                bl = new Bundle();
                bl.putString("OpenMode", openMode);    // 打开模式
                bl.putBoolean("SendSaveBroad", true);
                bl.putBoolean("SendCloseBroad", true);
                bl.putString("ThirdPackage", openType);
                bl.putBoolean("ClearBuffer", true);    // 清除打开记录,清除本地保存的文件
                bl.putBoolean("ClearTrace", true);    // 清除打开的痕迹
                bl.putString("UserName", ((LoginResult) (SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT))).userInfo.userName);

                LogUtil.d("DocumentProcessActivity","UserName"+((LoginResult) (SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT))).userInfo.userName);
                bl.putBoolean("EnterReviseMode", true);
                wpsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                wpsIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                wpsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                wpsIntent.setAction(Intent.ACTION_VIEW);

                wpsIntent.setClassName("cn.wps.moffice_eng", "cn.wps.moffice.documentmanager.PreStartActivity2");

                File openFile = new File(filePath);
                Uri data = null;
                // In this branch the content Uri threshold is Android 6.0, and the named brand
                // always gets a file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0 以上
                    if ("ErenEben".equals(Build.BRAND)){
                        data = Uri.fromFile(openFile);
                    } else {
                        data = UriUtil.getFlavorUri(context, openFile);
                    }
                } else {
                    data = Uri.fromFile(openFile);
                }
                wpsIntent.setData(data);
                wpsIntent.putExtras(bl);
                context.startActivity(wpsIntent);
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                am.killBackgroundProcesses("cn.wps.moffice_eng");
            }

        } else {
            //在无法打开时，显示下载软件
            DialogUtil.showConfirmationDialog(context,
                    "系统提示",
                    "正文修订功能需要下载并安装该软件",
                    new DialogUtil.OnConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            String url =  IPConfig.getBaseUrl()+ "/software/wps_offic.apk";
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                            context.startActivity(intent);
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {

                        }
                    });
        }
    }

    /**
     * 判断文件的格式为哪种格式
     * @param fileURL
     * @param suffixList
     * @return
     */
    public static boolean checkEndsWithInStringArray(String fileURL, String[] suffixList) {
        // Stops at the first suffix the whole string ends with, so the order of suffixList does
        // not change the result. For "/x/report.pdf" and {".doc", ".pdf"}, it returns true at the
        // second entry; an empty array returns false.
        boolean fileEnds = false;
        for (String aEnd : suffixList) {
            if (fileURL.endsWith(aEnd)) {
                fileEnds = true;
                break;
            }
        }
        return fileEnds;
    }

    /**
     * 根据文件的类型打开
     * @param filePath
     */
    public static void openFileWithUrl(Context context, String filePath) {
        LogUtil.d("OpenFileUtil", filePath);
        //true使用wps打开，false使用永中打开
        Boolean isUseWps = (Boolean) SharedPreferencesUtils.getParam(Constants.KEY_IS_USE_WPS, false);
        isUseWps = true;
        //判断是否包含文件路径
        if (ValidateUtil.isNotEmpty(filePath)) {
            // A null or empty path does nothing at all, not even a toast.
            LogUtil.d("OpenFileUtil", "filePath" + filePath);
            // Groups are tried in a fixed order: PDF, word, spreadsheet, image, text, archive,
            // then OFD. If no app handles a built intent, startActivity throws
            // ActivityNotFoundException, which the catch below reports as the no-app toast.
            try {
                //判断文件的类型
                if (checkEndsWithInStringArray(filePath,
                        context.getResources().getStringArray(R.array.fileEndingPdf))) {//如果这个文件的类型为pdf
                    if (isUseWps){
                        context.startActivity(OpenFiles.getPdfFileIntent(context, filePath));
                    } else {
                        OpenYongZhongUtil.openPad(context, 2, filePath);
                    }

                } else if (checkEndsWithInStringArray(filePath,
                        context.getResources().getStringArray(R.array.fileEndingWord))) {
                    if (isUseWps){
                        context.startActivity(OpenFiles.getWordFileIntent(context, filePath));
                    } else {
                        OpenYongZhongUtil.openPad(context, 2, filePath);
                    }

                } else if (checkEndsWithInStringArray(filePath,
                        context.getResources().getStringArray(R.array.fileEndingExcel))) {
                    if (isUseWps){
                        context.startActivity(OpenFiles.getExcelFileIntent(context, filePath));
                    } else {
                        OpenYongZhongUtil.openPad(context, 2,filePath);
                    }
                } else if (checkEndsWithInStringArray(filePath,
                        context.getResources().getStringArray(R.array.fileEndingImg))) {
                    context.startActivity(OpenFiles.getImageFileIntent(context, filePath));
                } else if (checkEndsWithInStringArray(filePath,
                        context.getResources().getStringArray(R.array.fileEndingTxt))) {
                    context.startActivity(OpenFiles.getTextFileIntent(context, filePath));
                } else if (checkEndsWithInStringArray(filePath,
                        context.getResources().getStringArray(R.array.fileEndingZip))) {
                    //调用解压包的代码代码
                    String unzipFilePath = FileUtil.getZipPath(context);
                    // The extraction root, including any missing parents, is created before the
                    // extract command writes into it.
                    LogUtil.d("OpenFileUtil", "unzipFilePath "+ unzipFilePath);
                    //判断这些文件mulu,文件夹不存在，就创建一个
                    File dirFile = new File(unzipFilePath);
                    if  (!dirFile .exists()  && !dirFile .isDirectory()) {
                        dirFile.mkdirs();
                    }
                    // The two strings are joined with no separator, so getZipPath's result must
                    // end in one for the folder to sit inside it. For example, "/x/docs.zip"
                    // becomes "<zip dir>docs".
                    String targetPath = unzipFilePath + FileUtil.getNameWithoutExtensionFromUrl(filePath);
                    String cmd = Command.getExtractCmd(filePath, targetPath);
                    P7ZipApi.executeCommand(cmd);
                    // openAssignFolder runs right after the command and shows the listing only if
                    // the target folder exists, so an extraction that writes nothing ends with no
                    // message.
                    openAssignFolder(context, targetPath);
                } else if (checkEndsWithInStringArray(filePath,
                        context.getResources().getStringArray(R.array.fileEndingOfd))){
                    OfdActivity.startActivity(context, filePath);
                } else {
                    // A path that matches no group gets the same no-app toast as a failed launch.
                    ToastUtils.show(context.getString(R.string.no_installation_app));
                }
            } catch (Exception e) {
                Log.d("查看原因", e.getMessage());
                //提示用户没有安装相应的软件
                ToastUtils.show(context.getString(R.string.no_installation_app));
                return;
            }
        }
    }

    //查看解压的结果
    public static void openAssignFolder(Context context, String path) {
        // Only an existing path is shown in ZipFileListActivity; a missing one returns silently.
        File file = new File(path);
        if (!file.exists())
            return;
        //判断跳转到那个页面
        ZipFileListActivity.startActivity(context, path);
    }
}
