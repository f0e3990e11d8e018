package com.sysafen.anywher.ui.document.bean;

/**
 * 保存意见返回 {status, result}; the fields are SignResult's.
 */
public class DocmentSaveOpinion extends SignResult {

    public String getResult() {
        return result;
    }
}
