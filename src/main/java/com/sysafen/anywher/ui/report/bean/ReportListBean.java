/*
 * Carries one page of the report list response: a status flag and a result holding paging numbers
 * and that page's entries, whose text fields ReportListAdapter shows. Every level implements
 * Serializable, so a page can be serialized whole provided the list instance is serializable, and
 * each level's toString prints its nested values for debugging.
 */
package com.sysafen.anywher.ui.report.bean;

import java.io.Serializable;
import java.util.List;

public class ReportListBean implements Serializable {

    public ResultBean result;
    public boolean status;


    @Override
    public String toString() {
        return "ReportListBean{" +
                "result=" + result +
                ", status='" + status + '\'' +
                '}';
    }

    public static class ResultBean implements Serializable {

        public int pageSize;
        public int totalCount;
        public int pageIndex;
        public int totalPage;
        /**
         * Null when not set; ReportListAdapter copies it with addAll, which throws on a null list.
         */
        public List<ListBean> list;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "pageSize=" + pageSize +
                    ", totalCount=" + totalCount +
                    ", pageIndex=" + pageIndex +
                    ", totalPage=" + totalPage +
                    ", list=" + list +
                    '}';
        }

        /**
         * No equals or hashCode override, so two entries with the same id are still different
         * objects to collections and to the adapter's item ids.
         */
        public static class ListBean implements Serializable{

            public String creator;
            public String createTime;
            public String columnId;
            public String id;
            public String columnName;
            public String title;

            @Override
            public String toString() {
                return "ListBean{" +
                        "creator='" + creator + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", columnId='" + columnId + '\'' +
                        ", id='" + id + '\'' +
                        ", title='" + title + '\'' +
                        ", columnName='" + columnName + '\'' +
                        '}';
            }
        }
    }
}
