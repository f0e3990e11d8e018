/*
 * Builds a removal request body that nests a context and Params, whose MapBean carries a single
 * solicitIds string. The reference fields start as null, so callers create and link each level
 * themselves.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

import com.sysafen.anywher.base.bean.ApiResponsePostBase;

public class PostRemoveSolicit {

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
         * javaClass is preset. length is independent of map and stays 0 unless the caller sets it.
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

        public String solicitIds;

        @Override
        public String toString() {
            return "MapBean{" +
                    "solicitId='" + solicitIds + '\'' +
                    '}';
        }
    }
}
