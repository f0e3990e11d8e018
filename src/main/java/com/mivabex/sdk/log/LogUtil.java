/*
 * Routes SDK log messages to logcat and, once init has found a cache directory, to a per-session
 * text file. Debug and info output goes out only when the app is debuggable, while errors always
 * reach logcat, and also the file whenever one is set. init must run first: it sets the flags,
 * picks and prunes the log file, installs CrashHandler and writes device and SDK details.
 */
package com.mivabex.sdk.log;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.mivabex.sdk.MRSDK;
import com.mivabex.sdk.common.Library;
import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.utils.DebugUtils;
import com.mivabex.sdk.utils.MyDateUtils;

import java.io.File;
import java.util.Date;

/**
 * 日志帮助类
 */
public class LogUtil {

    private static String TAG = LogUtil.class.getSimpleName();
    /**
     * Stays null until init finds an external cache directory; while null, nothing is written to
     * file.
     */
    private static String logFilePath;//日志文件
    private static boolean logcatEnabled = false;
    private static boolean fileDebugEnabled = false;

    /**
     * 打印日志
     */
    public static void d(String tag, String msg) {
        if (logcatEnabled)
            Log.d(tag, msg);
        if (fileDebugEnabled && (logFilePath != null))
            FileLogWriter.appendLine(logFilePath, tag + ",debug:" + msg);
    }

    /**
     * 错误日志
     */
    public static void e(String tag, String msg) {
        // Unlike the other levels, errors ignore both debug flags.
        Log.e(tag, msg);
        if (logFilePath != null)
            FileLogWriter.appendLine(logFilePath, tag + ",err:" + msg);
    }

    /**
     * 异常日志
     */
    public static void exception(String tag, Exception ex) {
        // The file copy is written even in release builds, as long as a log file path exists.
        if (logcatEnabled)
            Log.e(tag, "异常信息：", ex);
        if (logFilePath != null)
            FileLogWriter.appendException(tag, ex, logFilePath);
    }

    /**
     * 普通日志
     */
    public static void i(String tag, String msg) {
        if (logcatEnabled)
            Log.i(tag, msg);
        if (fileDebugEnabled && (logFilePath != null))
            FileLogWriter.appendLine(logFilePath, tag + ",info:" + msg);
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        /*初始化是否保存到日志 */
        logcatEnabled = DebugUtils.isDebuggable(context);
        // File debug logging simply mirrors the debuggable state; there is no separate switch.
        fileDebugEnabled = logcatEnabled;

        /*日志文件目录 */
        File cacheDir = context.getExternalCacheDir();
        // getExternalCacheDir can return null, for example when external storage is unavailable;
        // file logging then stays off.
        if (cacheDir != null) {
            String logPath = cacheDir.getPath() + "/MRSDK/log";
            // Pruning runs before the new name is chosen; the file itself is only created by the
            // first write.
            pruneOldLogs(logPath);
            // Spaces from the date string are replaced, so each session's file name has no blanks.
            logFilePath = logPath + "/log_" + MyDateUtils.date2Str(new Date()).replace(" ", "_") + ".txt";
        }

        /*捕获异常信息 */
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());

        //记录设备信息
        try {
            i(TAG, "------------------------ 设备信息 --------------------");
            StringBuilder sb = new StringBuilder();
            sb.append("\nSystem RELEASE(系统版本)：Android " + Build.VERSION.RELEASE);
            sb.append("\nSDK(系统的API级别)：" + Build.VERSION.SDK_INT);
            sb.append("\nMANUFACTURER(硬件制造商)：" + Build.MANUFACTURER);
            sb.append("\nPRODUCT(产品名称)：" + Build.PRODUCT);
            sb.append("\nBRAND(品牌名称)：" + Build.BRAND);
            sb.append("\nBOARD(主板名称)：" + Build.BOARD);
            sb.append("\nDEVICE(设备名)：" + Build.DEVICE);
            sb.append("\nMODEL(型号)：" + Build.MODEL);
            sb.append("\nDISPLAY(显示屏参数)：" + Build.DISPLAY);
            sb.append("\nCPU_ABI(CPU指令集)：" + Build.CPU_ABI);
            sb.append("\nCPU_ABI2(CPU指令集2)：" + Build.CPU_ABI2);
            i(TAG, "设备信息：" + sb.toString());
            i(TAG, "------------------------ MRSDK信息 --------------------");
            i(TAG, "version=" + Library.getVersion());
            i(TAG, "versionName=" + MRSDK.getVersionName() + ",versionCode=" + MRSDK.getVersionCode());
        } catch (OFDException ex) {
            LogUtil.exception(TAG, ex);
        }
    }

    /**
     * 清理旧的日志，日志数达到15个时删除最旧的一个
     *
     * @param logPath 日志目录
     */
    private static void pruneOldLogs(String logPath) {
        final int LIMIT = 15;
        File dir = new File(logPath);
        if (!dir.exists())
            return;
        File[] logFiles = dir.listFiles();
        // With 14 or fewer entries nothing is removed; at 15 or more exactly one is deleted per
        // call, so 20 files drop only to 19.
        if (logFiles == null || logFiles.length < LIMIT)
            return;

        File oldestFile = null;
        //查找最旧的日志文件
        for (int i = 0; i < logFiles.length; i++) {
            File fileItem = logFiles[i];
            // Strict comparison keeps the earlier-listed file when two share the same timestamp.
            if (oldestFile == null || fileItem.lastModified() < oldestFile.lastModified()) {
                oldestFile = fileItem;
            }
        }
        //删除保存时间最久的日志文件
        if (oldestFile != null)
            oldestFile.delete();
    }
}
