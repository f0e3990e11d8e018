/*
 * Logs the thread and exception of every uncaught exception as an error, then hands it to the
 * previously installed default handler.
 */
package com.mivabex.sdk.log;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static String TAG = CrashHandler.class.getName();
	private final Thread.UncaughtExceptionHandler mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringBuilder sb = new StringBuilder();
		sb.append("Thread:" + thread);
		sb.append(" Exception message:" + ex);
		LogUtil.e(TAG, sb.toString());
		// Skipping itself prevents endless recursion if this instance was already the default.
		if (mDefaultHandler != null && mDefaultHandler != this) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

}
