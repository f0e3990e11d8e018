/*
 * Request to recall a document by id. params holds a ParameterSet tag and a Map with the id, and
 * context holds a HashMap tag with a placeholder map object. params and context are created with
 * the bean, but Params.map is not, so a caller must assign a Map with id set before use.
 * Params.length starts at 0 and is left for the caller to set.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class RecallBean {

    /**
     * params : {"javaClass":"ParameterSet","length":1,"map":{"id":"100160212144235198518586","map":""}}
     * context : {"javaClass":"HashMap","length":0,"map":""}
     */

    public Params params = new Params();
    public Context context = new Context();

    public static class Params {
        /**
         * javaClass : ParameterSet
         * length : 1
         * map : {"id":"100160212144235198518586","map":""}
         */

        public String javaClass = "ParameterSet";
        public int length = 0;
        public Map map;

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
         * map :
         */

        public String javaClass = "HashMap";
        public int length = 0;
        /**
         * Declared as Object and set to a bare Object, so it has no fields of its own. Its
         * toString prints the default identity text.
         */
        public Object map = new Object();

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
        /**
         * id : 100160212144235198518586
         * map :
         */

        public String id;
        /**
         * A plain String that sits beside id, not a nested object, despite the name it shares with
         * its enclosing type.
         */
        public String map;

        @Override
        public String toString() {
            return "Map{" +
                    "id='" + id + '\'' +
                    ", map=" + map +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ProcessCreateBean{" +
                "params=" + params +
                ", context=" + context +
                '}';
    }
}
