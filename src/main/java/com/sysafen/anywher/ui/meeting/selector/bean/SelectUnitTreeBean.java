/*
 * Describes a response whose map holds a rootRecord, whose rows are the
 * QueryPersonBean.QueryResult records that the tree binder stores as node values. The toString
 * methods print each level in turn, the top one through map and MapBean's through rootRecord, for
 * logging.
 */
package com.sysafen.anywher.ui.meeting.selector.bean;

import com.sysafen.anywher.ui.selector.bean.QueryPersonBean;

import java.util.List;

public class SelectUnitTreeBean {
    public MapBean map;

    @Override
    public String toString() {
        return "SelectUnitTreeBean{" +
                "map=" + map +
                '}';
    }

    public static class MapBean {
        public boolean success;
        public RootRecordBean rootRecord;

        /**
         * The success flag is left out, so log output shows only the rootRecord part.
         */
        @Override
        public String toString() {
            return "MapBean{" +
                    "rootRecord=" + rootRecord +
                    '}';
        }
    }

    public static class RootRecordBean {
        public String javaClass;
        public boolean success;
        public List<QueryPersonBean.QueryResult> rows;

        @Override
        public String toString() {
            // rows prints through the list's own toString, so each QueryResult appears in its own
            // format.
            return "RootRecordBean{" +
                    "javaClass='" + javaClass + '\'' +
                    ", success=" + success +
                    ", rows=" + rows +
                    '}';
        }
    }
}
