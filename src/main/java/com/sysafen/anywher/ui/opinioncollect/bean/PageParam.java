/*
 * Groups paging and filter values as public fields with no checks. The ints default to 0 and
 * needTotal to false until a caller sets them.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

public class PageParam {

    public int limit;
    public boolean needTotal;
    public int start;
    public String solicitName;
    public String solicitId;

    /**
     * solicitId is left out of this output.
     */
    @Override
    public String toString() {
        return "PageParam{" +
                "limit=" + limit +
                ", needTotal=" + needTotal +
                ", start=" + start +
                ", solicitName='" + solicitName + '\'' +
                '}';
    }
}
