package com.sysafen.anywher.network.callback;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The app's callback: the body is parsed with Gson into the type argument, or handed on as text where
 * that type is String or the class is used raw. onSuccess runs on the main thread; any transport, HTTP or
 * parse error ends in onFailure.
 */
public abstract class XHttpCallBack<T> extends Callback<T> {

    @SuppressWarnings("unchecked")
    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg != String.class) {
                return new Gson().fromJson(body, arg);
            }
        }
        return (T) body;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        onFailure();
    }

    @Override
    public void onResponse(T response, int id) {
        onSuccess(response, id);
    }

    public abstract void onSuccess(T result, int id);

    public abstract void onFailure();
}
