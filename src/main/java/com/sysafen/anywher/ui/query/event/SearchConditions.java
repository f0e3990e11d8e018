/*
 * Holds a list of permission-based search ranges, each an id with a display name, together with a
 * display label for the detail.
 */
package com.sysafen.anywher.ui.query.event;

import java.util.List;

public class SearchConditions {
    /** 搜索范围 */
    public List<SearchRange> searchRange;
    /** 显示名 */
    public String searchDetailName;

    /**
     * A non-static inner class, so an instance can only be built through an enclosing
     * SearchConditions object.
     */
    public class SearchRange {
        public String PERMISSION_ID;
        public String PERMISSION_NAME;

        @Override
        public String toString() {
            return "SearchRange{" +
                    "PERMISSION_NAME='" + PERMISSION_NAME + '\'' +
                    ", PERMISSION_ID='" + PERMISSION_ID + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "SearchConditions{" +
                "searchRange=" + searchRange +
                ", searchDetailName='" + searchDetailName + '\'' +
                '}';
    }
}
