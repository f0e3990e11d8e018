/*
 * Carries one column change to a document's form: the form data row, the form, the column and its
 * new value, plus the document base id, which toString does not print.
 */
package com.sysafen.anywher.ui.document.bean;

/**
 * 更改公文属性信息
 */
public class ModifyEdoc {
    public String formDataId;
    public String formId;
    public String columnName;
    public String columnValue;
    public String edocBaseId;

    @Override
    public String toString() {
        return "ModifyEdoc{" +
                "formDataId='" + formDataId + '\'' +
                ", formId='" + formId + '\'' +
                ", columnName='" + columnName + '\'' +
                ", columnValue='" + columnValue + '\'' +
                '}';
    }
}
