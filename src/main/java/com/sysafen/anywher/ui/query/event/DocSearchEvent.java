/*
 * Bundles four search strings (wordNumber, doSeriNo, processType, searchRange), all set in the
 * constructor and publicly mutable.
 */
package com.sysafen.anywher.ui.query.event;

public class DocSearchEvent {

    public String wordNumber;
    public String doSeriNo;
    public String processType;
    public String searchRange;
    public DocSearchEvent(String wordNumber, String doSeriNo, String processType, String searchRange) {
        this.wordNumber = wordNumber;
        this.doSeriNo = doSeriNo;
        this.processType = processType;
        this.searchRange = searchRange;
    }
}
