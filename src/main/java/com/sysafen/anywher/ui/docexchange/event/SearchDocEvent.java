/*
 * Event carrying a document search: subject, word number, sending organ name and a type string,
 * each stored exactly as passed, nulls included.
 */
package com.sysafen.anywher.ui.docexchange.event;

public class SearchDocEvent {

    public String subject;
    public String wordNumber;
    public String sendOrganName;
    public String type;

    public SearchDocEvent(String subject, String wordNumber, String sendOrganName, String type) {
        this.subject = subject;
        this.wordNumber = wordNumber;
        this.sendOrganName = sendOrganName;
        this.type = type;
    }
}
