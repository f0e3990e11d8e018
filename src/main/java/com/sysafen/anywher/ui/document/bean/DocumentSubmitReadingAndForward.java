package com.sysafen.anywher.ui.document.bean;

/**
 * 提交分阅/转发返回 {status:"true", result}; the fields are DocumentUploadFile's.
 */
public class DocumentSubmitReadingAndForward extends DocumentUploadFile {

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }
}
