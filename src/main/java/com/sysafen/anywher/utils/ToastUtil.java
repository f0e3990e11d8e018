/*
 * Shows short toasts with the application Context, skipping empty input; if the direct call
 * throws, e.g. on a thread without a Looper, the text toast is retried on the main thread.
 */
package com.sysafen.anywher.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.sysafen.anywher.base.application.MyApplication;

/**
 * Toast工具类<br>
 */

public class ToastUtil {
	
	private ToastUtil(){}
	
	public static void showShort(CharSequence text) {
		if (ValidateUtil.isEmpty(text)) {
			return;
		}

		try {
			Toast.makeText(MyApplication.getContextObject(), text, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			// Posting to the main Looper runs makeText on the UI thread, where it can create its
			// handler.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(MyApplication.getContextObject(), text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	public static void showShort(int resId) {
		if (ValidateUtil.isEmpty(resId)) {
			return;
		}

		Toast.makeText(MyApplication.getContextObject(), resId, Toast.LENGTH_SHORT).show();
	}
}
