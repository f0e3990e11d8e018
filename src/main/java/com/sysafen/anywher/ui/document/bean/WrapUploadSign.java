/*
 * Wraps a result of any type T together with a file id, file name and status string. toString
 * prints result through T's own toString, or as null.
 */
package com.sysafen.anywher.ui.document.bean;

public class WrapUploadSign<T> {

    public T result;
    public String fileId;
    public String status;
    public String fileName;


    @Override
    public String toString() {
        return "WrapUploadSign{" +
                "result=" + result +
                ", fileId='" + fileId + '\'' +
                ", status='" + status + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
