/*
 * Holds the reply to a document upload as two strings, result and status, and prints both for
 * logging.
 */
package com.sysafen.anywher.ui.document.bean;

/**
 * 公文上传文件JSON
 */
public class DocumentUploadFile {
    public String result;
    public String status;

    @Override
    public String toString() {
        return "DocumentUploadFile{" +
                "result='" + result + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
