/*
 * Builds a two-part nested object, params and context. Each part has a fixed javaClass tag, a
 * length value and its own Map of three string ids: exedocId, procDefUniqueId and signId. Field
 * initializers create every part, so a new instance has no null members down to the Map level and
 * callers only fill in the ids.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class HandleExedocBean {
    public Params params = new Params();
    public Context context = new Context();

    @Override
    public String toString() {
        return "ProcessCreateBean{" +
                "params=" + params +
                ", context=" + context +
                '}';
    }

    public static class Params {
        public String javaClass = "ParameterSet";
        /**
         * length starts at 0 and is never computed from the map's contents here.
         */
        public int length = 0;
        /**
         * params.map and context.map are separate Map objects, so an id set on one is not seen in
         * the other.
         */
        public Map map = new HandleExedocBean.Map();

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
        public Map map = new HandleExedocBean.Map();

        @Override
        public String toString() {
            return "Context{" +
                    "javaClass='" + javaClass + '\'' +
                    ", length=" + length +
                    ", map=" + map +
                    '}';
        }
    }

    public static class Map {
        public String exedocId;
        public String procDefUniqueId;
        public String signId;

        @Override
        public String toString() {
            return "Map{" +
                    "exedocId='" + exedocId + '\'' +
                    ", procDefUniqueId='" + procDefUniqueId + '\'' +
                    ", signId='" + signId + '\'' +
                    '}';
        }
    }
}
