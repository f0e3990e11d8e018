/*
 * Base AsyncTask that holds its Context only weakly and wraps the work with an optional
 * RequestCallback: beforeRequest runs before the background step, and once a result arrives
 * requestComplete and then the subclass's onSafePostExecute run, but only while the Context can
 * still be reached.
 */
package com.sysafen.anywher.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * 请求封装,完成相关接口请求成功或失败的处理<br>
 */

public abstract class SafeAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	
	/**
	 * Weak so that a pending task does not keep an Activity or other Context from being collected.
	 */
	protected WeakReference<Context> mContextWeakReference;
	
	protected Exception mException;
	
	protected RequestCallback<Result> mCallback;
	
	public SafeAsyncTask(Context mContext) {
		this(mContext, null);
	}
	
	public SafeAsyncTask(Context context, RequestCallback<Result> callback) {
		mContextWeakReference = new WeakReference<Context>(context);
		mCallback = callback;
	}
	
	/**
	 * 判断是否需要跳过返回去
	 * @return true:Context已被回收
	 */
	protected boolean isRecycle() {
		return mContextWeakReference.get() == null;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		if (mCallback != null) {
			mCallback.beforeRequest();
		}
	}
	
	@Override
	protected void onPostExecute(Result result) {
		// With the Context gone, both requestComplete and onSafePostExecute are skipped.
		if (isRecycle()) {
			return;
		}
		
		if (mCallback != null) {
			mCallback.requestComplete();
		}
		
		onSafePostExecute(result);
	}
	
	/**
	 * 完成相关接口请求成功或失败的处理<br>
	 * @param result
	 */
	protected abstract void onSafePostExecute(Result result);
}
