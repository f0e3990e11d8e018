/*
 * Builds the request body for an edit. The outer object holds a context and Params, and Params
 * holds a MapBean. The MapBean holds the title, start and end times, the id, and a Record that
 * wraps a full CollectInfoBean. Every reference field starts as null, so callers must create and
 * link each level before the object is used.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

import com.sysafen.anywher.base.bean.ApiResponsePostBase;

public class PostEditSolicitBean {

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
         * The class tag is preset, so callers only set length and map. length is not derived from
         * map and stays 0 unless set.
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

        public CollectInfoBean data;
        public String javaClass = "Record";
        /**
         * Every new Record starts with state 1 and id 1001 unless the caller overwrites them. id
         * does not appear in toString.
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
