/*
 * DatePickerDialog whose onStop is overridden with an empty body. Its two constructors pass their
 * arguments straight to the parent, with or without a theme.
 */
package com.sysafen.anywher.widget.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

public class MyDatePickDialog extends DatePickerDialog {
	/**
	 * The listener and the initial date, with a zero-based month, go to the parent unchanged.
	 */
	public MyDatePickDialog(Context context, OnDateSetListener callBack,
			int year, int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
	}

	public MyDatePickDialog(Context context, int theme,
			OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
		super(context, theme, callBack, year, monthOfYear, dayOfMonth);
	}

	// 不调用父类的onStop
	@Override
	protected void onStop() {

	}
}
