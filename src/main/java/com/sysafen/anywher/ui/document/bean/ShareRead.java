/*
 * Groups paging values (limit, start, needTotal) with a process type identifier and a process
 * identifier, and prints them in toString.
 */
package com.sysafen.anywher.ui.document.bean;

public class ShareRead {

    /**
     * A new instance carries limit 10, start 0 and needTotal true until a caller changes them.
     */
    public int limit = 10;
    public boolean needTotal = true;
    public String procTypeId;
    public String process_id;
    public int start;

    @Override
    public String toString() {
        return "ShareRead{" +
                "limit=" + limit +
                ", needTotal=" + needTotal +
                ", procTypeId='" + procTypeId + '\'' +
                ", process_id='" + process_id + '\'' +
                ", start=" + start +
                '}';
    }
}
