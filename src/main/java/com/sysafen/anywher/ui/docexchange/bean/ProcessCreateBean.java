/*
 * Request body for creating a process, nesting a params block and a context block, each tagged
 * with a javaClass name, a length and a map. Params and Context default to a ParameterSet tag and
 * a HashMap tag with length 0 and an empty Map. The outer params and context fields start null, so
 * a caller must create and assign both before the bean is used.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class ProcessCreateBean {

    /**
     * params : {"javaClass":"ParameterSet","length":0,"map":{}}
     * context : {"javaClass":"HashMap","length":0,"map":{}}
     */

    public Params params;
    public Context context;

    public static class Params {
        /**
         * javaClass : ParameterSet
         * length : 0
         * map : {}
         */

        public String javaClass = "ParameterSet";
        public int length = 0;
        public Map map = new Map();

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
        /**
         * javaClass : HashMap
         * length : 0
         * map : {}
         */

        public String javaClass = "HashMap";
        public int length = 0;
        public Map map = new Map();

        @Override
        public String toString() {
            return "Context{" +
                    "javaClass='" + javaClass + '\'' +
                    ", length=" + length +
                    ", map=" + map +
                    '}';
        }
    }

    /**
     * Declares no fields, so it stands for a map with no entries, and its toString prints only the
     * default object text.
     */
    public static class Map {
    }

    @Override
    public String toString() {
        return "ProcessCreateBean{" +
                "params=" + params +
                ", context=" + context +
                '}';
    }
}
