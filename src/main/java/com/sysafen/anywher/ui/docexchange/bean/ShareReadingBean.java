/*
 * Request to share a document for reading with chosen organisations. params holds a ParameterSet
 * tag and a Map with document ids, organ ids, names and types, an SMS flag and mobile numbers.
 * context holds a HashMap tag and an empty ContextMap. Every nested object is created with the
 * bean, so a caller only fills in the Map fields before sending.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class ShareReadingBean {

    /**
     * params : {"javaClass":"ParameterSet","length":1,"map":{...}}
     * context : {"javaClass":"HashMap","length":0,"map":{}}
     */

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
        /**
         * javaClass : ParameterSet
         * length : 1
         * map : {...}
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
        public ContextMap map = new ContextMap();

        @Override
        public String toString() {
            return "Context{" +
                    "javaClass='" + javaClass + '\'' +
                    ", length=" + length +
                    '}';
        }
    }

    public static class Map {
        /**
         * ids : 100160213152514151567344
         * organIds : 1,2,
         * organNames : comma-separated organ names, ending with ","
         * smsTips : false
         */

        public String ids;
        /**
         * organIds and organNames are single strings in the sample form where each entry ends with
         * a comma, as in "1,2," for two organisations.
         */
        public String organIds;
        public String organNames;
        /**
         * A primitive, so the SMS tip stays false unless a caller sets it.
         */
        public boolean smsTips;
        /**
         * mobiles starts non-null, while the other String fields in this Map start null.
         */
        public String mobiles = "";
        public String organTypes;

        @Override
        public String toString() {
            return "Map{" +
                    "ids='" + ids + '\'' +
                    ", organIds='" + organIds + '\'' +
                    ", organNames='" + organNames + '\'' +
                    ", smsTips=" + smsTips +
                    '}';
        }
    }

    /**
     * Declares no fields, so the context map never carries entries.
     */
    public static class ContextMap {
    }
}
