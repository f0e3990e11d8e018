/*
 * Thin wrappers over android.util.Log that skip a message when ValidateUtil.isNotEmpty rejects it.
 * The one-argument methods log under the fixed tag "123"; the two-argument ones use the caller's
 * tag; dClass uses the calling class's simple name as the tag.
 */
package com.sysafen.anywher.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "123";

    public static void i(String msg) {
        if (ValidateUtil.isNotEmpty(msg))
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (ValidateUtil.isNotEmpty(msg))
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (ValidateUtil.isNotEmpty(msg))
            Log.e(TAG, msg);
    }

    public static void dClass(String msg) {
        if (ValidateUtil.isNotEmpty(msg)) {
            Throwable exception = new Throwable();
            StackTraceElement[] stackElements = exception.getStackTrace();
            // Element 0 is dClass itself, so element 1 is its caller.
            String className = stackElements[1].getClassName();
            // Keeps the text after the last dot, so "com.x.ui.MainActivity" logs under
            // "MainActivity"; a nested class keeps its "$" name.
            String[] classNames = className.split("\\.");
            Log.d(classNames[classNames.length - 1], msg);
        }
    }

    public static void v(String msg) {
        if (ValidateUtil.isNotEmpty(msg))
            Log.v(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (ValidateUtil.isNotEmpty(msg))
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (ValidateUtil.isNotEmpty(msg))
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (ValidateUtil.isNotEmpty(msg))
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (ValidateUtil.isNotEmpty(msg))
            Log.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (ValidateUtil.isNotEmpty(msg))
            Log.w(tag, msg);
    }

    public static void wtf(String tag, String msg) {
        if (ValidateUtil.isNotEmpty(msg))
            Log.wtf(tag, msg);
    }
}
