package com.sysafen.anywher.utils;

/**
 * Http 请求回调接口
 */

public interface RequestCallback<T> {
    /**
     * 请求开始前
     */
    void beforeRequest();

    /**
     * 请求成功
     * @param result
     */
    void requestSuccess(T result);

    /**
     * 请求失败
     * @param result
     */
    void requestError(String result);

    /**
     * 请求结束
     */
    void requestComplete();
}
