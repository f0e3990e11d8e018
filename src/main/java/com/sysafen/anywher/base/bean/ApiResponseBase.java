/*
 * Holds a decoded server reply. It carries messages, counts, a status flag, an error code and a
 * typed payload that can sit in either result or data. isSuccess decides success from result and
 * status only.
 */
package com.sysafen.anywher.base.bean;

import com.sysafen.anywher.utils.ValidateUtil;

public class ApiResponseBase<T> {

    public static final int STATE_SUCCESS=1;

    public String errMsg;
    public String serviceId;
    public String msg;
    public int total;
    public int daiyueedoc_count;
    public int daibanedoc_count;
    public String message;
    public boolean status;
    public T result;
    public T data;
    public String code;
    public boolean success;

    /**
     * True only when result passes ValidateUtil.isNotEmpty and status is true; the success field
     * is not consulted, so success=true with status=false gives false.
     */
    public boolean isSuccess() {
        //防止为空
        return ValidateUtil.isNotEmpty(result) && status;
    }

    @Override
    public String toString() {
        return "ApiResponseBase{" +
                "errMsg='" + errMsg + '\'' +
                ", serviceId='" + serviceId + '\'' +
                ", total='" + total + '\'' +
                ", message='" + message + '\'' +
                ", status=" + status +
                ", result=" + result +
                ", data=" + data +
                ", code='" + code + '\'' +
                ", success=" + success +
                '}';
    }
}
