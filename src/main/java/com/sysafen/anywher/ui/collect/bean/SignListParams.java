/*
 * Carries query settings for a paged sign list. limit 20 with start 0 selects the first rows, sort
 * defaults to SIGN_TIME and isCancel to "0", and each filter string stays null until set.
 */
package com.sysafen.anywher.ui.collect.bean;

public class SignListParams {

    public int limit = 20;
    public int start = 0;
    public String sort = "SIGN_TIME";
    public String isCancel = "0";
    public String subject;
    public String signState;
    public String signCopOrgan;
    public String wordNumber;
    public String sendOrganName;

    /**
     * Null filters print as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "SignListParams{" +
                "limit=" + limit +
                ", start=" + start +
                ", sort='" + sort + '\'' +
                ", isCancel='" + isCancel + '\'' +
                ", subject='" + subject + '\'' +
                ", signState='" + signState + '\'' +
                ", signCopOrgan='" + signCopOrgan + '\'' +
                ", wordNumber='" + wordNumber + '\'' +
                ", sendOrganName='" + sendOrganName + '\'' +
                '}';
    }
}
