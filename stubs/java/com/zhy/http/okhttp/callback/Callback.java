/*
 * Replacement, for this project, of com.zhy.http.okhttp's Callback: parseNetworkResponse runs on the
 * worker thread, onResponse, onError and inProgress on the main thread (see OkHttpUtils.RequestCall).
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** Progress of a download or a multipart upload, from 0 to 1, of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }
}
