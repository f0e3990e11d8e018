/*
 * Holds one record of a document query reply. DocQueryFragment receives lists of these and
 * converts them to DocumentList through Util.convertToDocumentItem.
 */
package com.sysafen.anywher.ui.query.bean;

public class DocQueryItem {
    public String ID;
    public String SUBJECT;
    public String DRAFTER_ORGAN_NAME;
    public String DRAFTER_USERNAME;
    public String PROC_DEF_UNIQUE_ID;
    public String PROC_NAME;
    public String ACT_NAME;
    public String ACT_CURRENT_USERS;
    public String ACT_DEF_UNIQUE_ID;
    public String PROC_INSTANCE_ID;
    public String PROC_CREATE_TIME;
    public String PROC_TYPE_ID;
    public String EDOC_STATUS;
    public String SIGN_ORGAN_NAME;
    public int ROWNUM_;
}
