/*
 * Holds a single formId String read from a response.
 */
package com.sysafen.anywher.ui.postdoc.bean;

/**
 * @Description: 发文表单formId(人力资源行政职务审批表)
 */
public class FormIdResult {
    public String formId;
}
