/*
 * Two public strings, msg and status, both null until set; toString prints them in that order.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;

/**
 * @describe  删除文件   或   正文
 */

public class DeleteAttachFileResult implements Serializable{

    public String msg;
    public String status;

    @Override
    public String toString() {
        return "DeleteAttachFileResult{" +
                "msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
