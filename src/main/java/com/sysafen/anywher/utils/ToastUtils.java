/*
 * Keeps one static Toast made on first use and only swaps its text later, so a new message
 * replaces the showing one instead of queuing; each sits 100 pixels above the bottom.
 */
package com.sysafen.anywher.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.sysafen.anywher.base.application.MyApplication;

/**
 * 复用同一个Toast实例的工具类<br>
 */

public class ToastUtils {
	private static Toast mToast;
	
	
	public static void show(String text) {
		if (mToast == null) {
			mToast = Toast.makeText(MyApplication.app, text, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(text);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.setGravity(Gravity.BOTTOM, 0, 100);
		mToast.show();
	}
}
