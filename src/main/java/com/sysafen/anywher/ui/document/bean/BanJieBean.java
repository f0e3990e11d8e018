/*
 * Holds seven public fields for one call result, text codes and ids plus a success flag, with
 * toString printing all seven in declaration order.
 */
package com.sysafen.anywher.ui.document.bean;

public class BanJieBean {
    public String code;
    public String processId;
    public String dataVersion;
    /**
     * A boolean field defaults to false, so an instance whose flag was never set reads as not
     * successful.
     */
    public boolean success;
    public String formDataId;
    public String message;
    public String assignmentId;

    @Override
    public String toString() {
        return "BanJieBean{" +
                "code='" + code + '\'' +
                ", processId='" + processId + '\'' +
                ", dataVersion='" + dataVersion + '\'' +
                ", success=" + success +
                ", formDataId='" + formDataId + '\'' +
                ", message='" + message + '\'' +
                ", assignmentId='" + assignmentId + '\'' +
                '}';
    }
}
