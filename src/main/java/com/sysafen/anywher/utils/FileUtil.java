/*
 * Static helpers that build folder paths for the app's working files, format byte counts, cut
 * names and extensions out of URLs, and fill a layout with one removable document row. Most path
 * methods start from the folder saved under "cache_catologe" in the private "cache" preferences,
 * fall back to external storage plus "/oa/", and append a subfolder. The signature-image and
 * attachment paths ignore that preference and choose external storage or the internal files dir by
 * checkSDCard. Only getYongZhongUpgradeFile creates folders; the other path methods just return
 * strings.
 */
package com.sysafen.anywher.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysafen.anywher.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * 检查SD卡是否可用
     *
     * @return
     */
    public static boolean checkSDCard() {
        // MEDIA_MOUNTED means mounted read-write; a read-only mount, a removed card or no storage
        // all give false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 转换文件大小
     *
     * @param fileS
     * @return
     */
    public static String fileSizeConver(long fileS) {
        // "#.00" always prints two decimals, e.g. 1536 bytes is 1536 / 1024 = 1.5, giving
        // "1.50KB", and 500 bytes gives "500.00B"; the limits 1048576 and 1073741824 are 1024
        // squared and cubed.
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero is special-cased because "#.00" would format 0 as ".00"; negative sizes fall into
        // the bytes branch.
        if (fileS == 0) {
            return "0B";
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 雍忠软件更新文件
     *
     * @return
     */
    public static File getYongZhongUpgradeFile(Context context) {
        String yongZhongApkDownloadPath = getYongZhongApkDownloadPath(context);
        File upgradeFile = new File(yongZhongApkDownloadPath);
        // Only the folder is created; the returned File names yongzhong.apk inside it and may not
        // exist yet.
        if (!upgradeFile.exists()) {
            upgradeFile.mkdirs();
        }
        upgradeFile = new File(upgradeFile, "yongzhong.apk");
        return upgradeFile;
    }

    /**
     * 获取文件操作文件夹
     *
     * @param context
     * @param isReceive 是否是收件人  true  收    false    发
     * @return
     */
    public static String getWorkPath(Context context, boolean isReceive) {
        // A saved "cache_catologe" value replaces the whole "<external>/oa/" base, so it should
        // end with a separator for "ex/receive/" or "ex/send/" to join into a valid path.
        String path = context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString("cache_catologe", Environment.getExternalStorageDirectory() + "/oa/");
        if (isReceive) {
            return path + "ex/receive/";
        } else {
            return path + "ex/send/";
        }
    }

    /**
     * 雍忠APK下载路径
     *
     * @param context
     * @return
     */
    public static String getYongZhongApkDownloadPath(Context context) {
        String path = context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString("cache_catologe", Environment.getExternalStorageDirectory() + "/oa/");
        return path + "yongzhongapkdownload/";
    }

    /**
     * 获取文件存储路径  用于保存文件签批的线条图
     *
     * @param context
     * @return
     */
    public static String getFlowSignImgPath(Context context) {
        String path;
        if (checkSDCard()) {
            path = Environment.getExternalStorageDirectory()
                    + File.separator + "oa"
                    + File.separator + "flowwriteimg"
                    + File.separator;
        } else {
            path = context.getFilesDir().getAbsolutePath()
                    + File.separator + "oa"
                    + File.separator + "flowwriteimg"
                    + File.separator;
        }
        return path;
    }

    /**
     * 获取文件存储路径  用于保存正文签章
     *
     * @param context
     * @return
     */
    public static String getEditSignImgPath(Context context) {
        String path;
        if (checkSDCard()) {
            path = Environment.getExternalStorageDirectory()
                    + File.separator + "oa"
                    + File.separator + "editSign"
                    + File.separator;
        } else {
            path = context.getFilesDir().getAbsolutePath()
                    + File.separator + "oa"
                    + File.separator + "editSign"
                    + File.separator;
        }
        return path;
    }


    /**
     * 获取apk下载保存路径
     *
     * @return
     */
    public static String getApkDownloadPath(Context context) {
        String path = context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString("cache_catologe", Environment.getExternalStorageDirectory() + "/oa/");
        // Unlike getYongZhongApkDownloadPath, this appends a leading slash before the subfolder.
        return path + "/apkdownload" + "/";
    }

    /**
     * 获取上传图片的本地缓存路径
     *
     * @return
     */
    public static String getTempImgPath(Context context) {
        // When the preference is set, the stored folder is returned as is, so this, getZipPath and
        // getOpinionPath then give the same path; only their defaults differ.
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString("cache_catologe", Environment.getExternalStorageDirectory() + "/oa/opinion/");
    }

    //压缩文件下载至本地缓存路径
    public static String getZipPath(Context context) {
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString("cache_catologe", Environment.getExternalStorageDirectory() + "/oa/zip/");
    }

    /**
     * 获取意见图片的本地缓存路径
     *
     * @return
     */
    public static String getOpinionPath(Context context) {
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString("cache_catologe", Environment.getExternalStorageDirectory() + "/oa/opinion/");
    }

    /**
     * 公文文件下载保存路径
     *
     * @param mContext
     * @param type
     * @return
     */
    public static String getWordPath(Context mContext, String type) {
        String path = mContext.getSharedPreferences("cache", Context.MODE_PRIVATE).getString("cache_catologe",
                Environment.getExternalStorageDirectory() + "/oa/");
        // type must not be null, since equals is called on it; any value other than the three
        // listed returns the base folder unchanged.
        if (type.equals("WORD")) {
            path += "/word/";
        } else if (type.equals("HISTORY")) {
            path += "/history/";
        } else if (type.equals("ATTACHMENT")) {
            path += "/attach/";
        }
        return path;
    }

    /**
     * 组合文件大小为正确格式
     *
     * @param fileSize
     * @return
     */
    public static String getFileSize(long fileSize) {
        // Integer division truncates at each step, e.g. 1572864 bytes gives 1536 KB, then 1536 *
        // 100 / 1024 = 150 hundredths of a MB, printed "1.50MB".
        if (fileSize < 1024) {
            return String.valueOf(fileSize) + "B";
        } else {
            fileSize = fileSize / 1024;
        }
        if (fileSize < 1024) {
            return String.valueOf(fileSize) + "KB";
        } else {
            // From here fileSize holds hundredths of a MB, so two decimals can be printed with
            // integer math.
            fileSize = fileSize * 100 / 1024;
        }
        if (fileSize < 102400) {  //这里把kb转换成mb 已经缩小了1024倍
            // The remainder is zero-padded, so 105 hundredths prints "1.05MB" rather than "1.5MB".
            return String.valueOf(fileSize / 100) + "." + (fileSize % 100 < 10 ? "0" : "") + String.valueOf(fileSize % 100) + "MB";
        } else {  //这里把mb转换成G
            // Example: 2147483648 bytes gives 204800 hundredths of a MB, / 1024 = 200 hundredths
            // of a GB, printed "2.00GB".
            fileSize = fileSize / 1024;
            return String.valueOf(fileSize / 100) + "." + (fileSize % 100 < 10 ? "0" : "") + String.valueOf(fileSize % 100) + "GB";
        }
    }


    /**
     * 从url截取文件名 可能有后缀
     *
     * @param url
     * @return
     */
    public static String getNameFromUrl(String url) {
        int startIndex = url.lastIndexOf("/");
        return url.substring(startIndex + 1);
    }

    /**
     * 从url截取文件名 不带后缀
     *
     * @param url
     * @return
     */
    public static String getNameWithoutExtensionFromUrl(String url) {
        int startIndex = url.lastIndexOf("/");
        String name = url.substring(startIndex + 1);
        // The last dot is used, so "b.tar.gz" gives "b.tar"; a name with no dot makes substring(0,
        // -1) throw StringIndexOutOfBoundsException.
        int endIndex = name.lastIndexOf(".");
        name = name.substring(0, endIndex);
        return name;
    }

    /**
     * 从url截取文件后缀
     *
     * @param url
     * @return
     */
    public static String getFileTypeFromUrl(String url) {
        // Searches the whole url rather than the name, so "x/report.pdf" gives "pdf" and a url
        // with no dot comes back whole.
        int startIndex = url.lastIndexOf(".");
        return url.substring(startIndex + 1);
    }

    /**
     * 将url中的/转义为%2f
     *
     * @param url
     * @return
     */
    public static String getOpenUrl(String url) {
        // replaceAll takes a regex, but "/" has no special meaning there, so "a/b/c" becomes
        // "a%2fb%2fc".
        url = url.replaceAll("/", "%2f");
        return url;
    }

    /**
     * 获取不包含后缀的文件名
     *
     * @param fileName
     * @return
     */
    public static String getFileName(String fileName) {
        // Throws StringIndexOutOfBoundsException when fileName has no dot.
        return fileName.substring(0, fileName.lastIndexOf("."));
    }


    /**
     * 附件下载路径
     *
     * @return
     */
    public static String getAttachmentFilePath(Context context) {
        String path;
        // Same folder choice as getFlowSignImgPath; the preference folder is not consulted.
        if (checkSDCard()) {
            path = Environment.getExternalStorageDirectory()
                    + File.separator + "oa"
                    + File.separator + "attach"
                    + File.separator;
        } else {
            path = context.getFilesDir().getAbsolutePath() //data/data/<packname>/files/oa/attach/
                    + File.separator + "oa"
                    + File.separator + "attach"
                    + File.separator;
        }
        return path;
    }


    /**
     * 用于添加文档文件  与 邮件正文
     *
     * @param activity
     * @param add_fujian_parent
     * @param filePath
     */
    public static void addWord(final Activity activity, final LinearLayout add_fujian_parent, final String filePath) {
        // Clearing first leaves the new row as the only child shown for this document.
        add_fujian_parent.removeAllViews();
        List<View> opAddViews = new ArrayList<View>();

        final LinearLayout add_fujian = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.item_email_add_fujian, null);
        opAddViews.add(add_fujian);

        TextView tv_name_fujian1 = (TextView) add_fujian.findViewById(R.id.tv_name_fujian);
        TextView tv_delete = (TextView) add_fujian.findViewById(R.id.tv_delete);
        final String name = FileUtil.getNameFromUrl(filePath);
        tv_name_fujian1.setText("正文名称：" + name);
        tv_name_fujian1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name hands the full filePath, not just the name, to
                // MyFileUtils.openFile.
                MyFileUtils.openFile(activity, filePath);
            }
        });
        //删除文件  未上传
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete only empties the layout; the file on disk is not touched.
                add_fujian_parent.removeAllViews();
            }
        });
        if (ValidateUtil.isNotEmpty(add_fujian_parent)) {
            add_fujian_parent.addView(add_fujian);
        }

        add_fujian_parent.removeView(add_fujian_parent);
    }



    /**
     * 根据文件名获取收发文件夹下的文件路径
     *
     * @param context
     * @param fileName   文件名
     * @return
     */

    public static String getFilePath(Context context, String fileName,boolean isReceive) {
        String filepath;
        // Builds the same folder as getWorkPath, then joins fileName with File.separator.
        String path = context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString("cache_catologe", Environment.getExternalStorageDirectory() + "/oa/");
        if (isReceive == true) {
            filepath = path + "ex/receive/";
        } else {
            filepath = path + "ex/send/";
        }
        return filepath + File.separator + fileName;
    }

}
