/*
 * Carries the document search criteria as one event. DocQueryFragment.onSearchChangeEvent receives
 * it on the main thread, replaces its stored criteria, takes subject as the search text, and
 * restarts paging from page 1. Every field is public and mutable.
 */
package com.sysafen.anywher.ui.query.event;

import com.sysafen.anywher.ui.main.bean.QuerySearchRange;

public class DocQueryEvent {
    /** 主题 */
    public String subject;
    /** 查询范围 */
    public String searchRange;
    /** 文种 */
    public String procTypeId;
    /** 文号 */
    public String wordNumber;
    /** 流水号 */
    public String doSeriNo;
    /** 起始时间 */
    public String drafterDateFrom;
    /** 终止时间 */
    public String drafterDateTo;
    /** 所属机构 */
    public QuerySearchRange unitDoc;

    /**
     * Arguments follow the field order. DocQueryFragment builds its default with empty strings,
     * its own search range and a null unitDoc.
     */
    public DocQueryEvent(String subject, String searchRange, String procTypeId, String wordNumber, String doSeriNo, String drafterDateFrom, String drafterDateTo, QuerySearchRange unitDoc) {
        this.subject = subject;
        this.searchRange = searchRange;
        this.procTypeId = procTypeId;
        this.wordNumber = wordNumber;
        this.doSeriNo = doSeriNo;
        this.drafterDateFrom = drafterDateFrom;
        this.drafterDateTo = drafterDateTo;
        this.unitDoc = unitDoc;
    }

    @Override
    public String toString() {
        // unitDoc is not included in this text.
        return "DocQueryEvent{" +
                "subject='" + subject + '\'' +
                ", searchRange='" + searchRange + '\'' +
                ", procTypeId='" + procTypeId + '\'' +
                ", wordNumber='" + wordNumber + '\'' +
                ", doSeriNo='" + doSeriNo + '\'' +
                ", drafterDateFrom='" + drafterDateFrom + '\'' +
                ", drafterDateTo='" + drafterDateTo + '\'' +
                '}';
    }
}
