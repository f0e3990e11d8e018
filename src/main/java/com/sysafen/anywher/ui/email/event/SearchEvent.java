/*
 * Immutable carrier of one mail search request: the title term, start offset, row limit, sort
 * field and direction. They are fixed in the constructor, exposed only through getters, and match
 * the order of OnSearchListener.search.
 */
package com.sysafen.anywher.ui.email.event;

/**
 * description：搜索的事件
 */
public class SearchEvent {

    private String titleSearch;
    private int start;
    private int maxRows;
    private String sort;
    private String dir;

    public SearchEvent(String titleSearch, int start, int maxRows, String sort, String dir) {
        this.titleSearch = titleSearch;
        this.start = start;
        this.maxRows = maxRows;
        this.sort = sort;
        this.dir = dir;
    }

    public String getTitleSearch() {
        return titleSearch;
    }

    public int getStart() {
        return start;
    }

    public int getMaxRows() {
        return maxRows;
    }

    public String getSort() {
        return sort;
    }

    public String getDir() {
        return dir;
    }
}
