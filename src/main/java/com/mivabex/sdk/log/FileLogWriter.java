/*
 * Appends timestamped text lines and exception stack traces to a log file, creating the file and
 * its parent directories on first write. Each call opens the file in append mode and closes it
 * before returning, so no stream stays open between calls. I/O failures are printed, not thrown.
 */
package com.mivabex.sdk.log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件日志写入
 */
public class FileLogWriter {
    private static boolean enabled = true;

    /**
     * 写入日志
     */
    public static void appendLine(String filePath, String log) {
        if (!enabled)
            return;

        try {
            File file = new File(filePath);
            if (!file.exists()) {
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                file.createNewFile();
            }

            FileWriter fw = new FileWriter(filePath, true);
            try {
                // Each entry becomes one line shaped like [yyyy-MM-dd HH:mm:ss] : text.
                fw.write("[" + formatTime(new Date()) + "] : " + log + "\n");
            } finally {
                fw.close();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 时间
     */
    public static String formatTime(Date date) {
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }

    public static void appendException(String tag, Exception ex, String logFile) {
        if (!enabled)
            return;
        appendLine(logFile, tag + "," + "Err:");
        // The trace is appended separately, right after the header line, without its own
        // timestamp.
        writeStackTrace(logFile, ex);
    }

    private static void writeStackTrace(String logFile, Exception ex) {
        try {
            PrintStream writer = new PrintStream(new FileOutputStream(logFile,
                    true));
            ex.printStackTrace(writer);
            writer.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
