/*
 * Builds a reply request body that nests a context and Params. Its MapBean carries solicitId,
 * solicitReplyId, procDefUniqueId and signId. All reference fields start as null, so callers
 * create and link each level before use.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

import com.sysafen.anywher.base.bean.ApiResponsePostBase;

public class PostReplyBySolicit {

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
         * javaClass is preset. length is not computed from map and stays 0 unless set.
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

        public String solicitId;
        public String solicitReplyId;
        public String procDefUniqueId;
        public String signId;

        /**
         * Only solicitId and solicitReplyId are printed, so procDefUniqueId and signId never
         * appear in this output.
         */
        @Override
        public String toString() {
            return "MapBean{" +
                    "solicitId='" + solicitId + '\'' +
                    ", solicitReplyId='" + solicitReplyId + '\'' +
                    '}';
        }
    }
}
