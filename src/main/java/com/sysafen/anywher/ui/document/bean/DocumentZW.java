/*
 * Carries the reply to a file upload: file metadata kept as strings plus a primitive boolean
 * success flag, and it is Serializable so it can go through Java serialization whole.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;

/**
 * 上传文件返回JSON
 */
public class DocumentZW implements Serializable {

    public String result;
    public String fileName;
    public String fileSize;
    public String mimeType;
    public String uploadTime;
    /**
     * A primitive boolean here, while DocumentUploadFile keeps its status as a String.
     */
    public boolean status;
    public String result_head;
    public String result_id;
    public String result_uid;
    public String result_type;

    @Override
    public String toString() {
        // Prints status in quotes like the string fields, and leaves out the four result_ fields.
        return "DocumentZW{" +
                "result='" + result + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", uploadTime='" + uploadTime + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
