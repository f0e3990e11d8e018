/*
 * Builds a request body with the same nesting as PostEditSolicitBean. The top level holds a
 * context and Params. Below that is a MapBean with the title, start and end times and id. Its
 * Record's data is an OpinionCollectBean rather than a CollectInfoBean. Every reference field
 * starts as null, so callers create and link each level themselves.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

import com.sysafen.anywher.base.bean.ApiResponsePostBase;

public class PostSmsExpedite {

    public ApiResponsePostBase.Context context;
    public Params params;

    @Override
    public String toString() {
        return "ApiResponsePostBase{" +
                "context=" + context +
                ", params=" + params +
                '}';
    }

    public static class Params {

        /**
         * javaClass is preset. length stays 0 unless the caller sets it and is not derived from
         * map.
         */
        public String javaClass = "ParameterSet";
        public int length;
        public MapBean map;

        @Override
        public String toString() {
            return "Params{" +
                    "javaClass='" + javaClass + '\'' +
                    ", length=" + length +
                    ", map=" + map +
                    '}';
        }
    }

    public static class Context {
        public String javaClass = "HashMap";
        public int length = 0;
    }

    public static class MapBean {

        public Record record;
        public String solicitEndTime;
        public String solicitId;
        public String solicitStartTime;
        public String solicitTitle;

        @Override
        public String toString() {
            return "MapBean{" +
                    "record=" + record +
                    ", solicitEndTime='" + solicitEndTime + '\'' +
                    ", solicitId='" + solicitId + '\'' +
                    ", solicitStartTime='" + solicitStartTime + '\'' +
                    ", solicitTitle='" + solicitTitle + '\'' +
                    '}';
        }
    }

    public static class Record {

        public OpinionCollectBean data;
        public String javaClass = "Record";
        /**
         * Each new Record starts with state 1 and id 1001. id is left out of toString.
         */
        public int state = 1;
        public int id = 1001;

        @Override
        public String toString() {
            return "Record{" +
                    "data=" + data +
                    ", javaClass='" + javaClass + '\'' +
                    ", state=" + state +
                    '}';
        }
    }
}
