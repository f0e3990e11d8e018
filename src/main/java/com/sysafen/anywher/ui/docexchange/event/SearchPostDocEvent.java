/*
 * Same four search fields as SearchDocEvent, but held in its own type so receivers can tell the
 * two searches apart by class.
 */
package com.sysafen.anywher.ui.docexchange.event;

public class SearchPostDocEvent {

    public String subject;
    public String wordNumber;
    public String sendOrganName;
    public String type;

    public SearchPostDocEvent(String subject, String wordNumber, String sendOrganName, String type) {
        this.subject = subject;
        this.wordNumber = wordNumber;
        this.sendOrganName = sendOrganName;
        this.type = type;
    }
}
