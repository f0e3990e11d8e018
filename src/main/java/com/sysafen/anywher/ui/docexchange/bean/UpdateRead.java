/*
 * Request to mark a document as read for a user organisation. params carries a ParameterSet tag
 * and a Map of oaUserOrganId and edocBaseId, and context carries a HashMap tag with length 0.
 * Neither params, context nor Params.map is created here, so callers build and assign each object
 * before use.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class UpdateRead {

    /**
     * params : {"javaClass":"ParameterSet","map":{"oaUserOrganId":...,"edocBaseId":"100160214171122156527199"}}
     * context : {"javaClass":"HashMap","length":0}
     */

    public Params params;
    public Context context;

    public static class Params {
        /**
         * javaClass : ParameterSet
         * map : {"oaUserOrganId":...,"edocBaseId":"100160214171122156527199"}
         */

        public String javaClass = "ParameterSet";
        public Map map;

        @Override
        public String toString() {
            return "Params{" +
                    "javaClass='" + javaClass + '\'' +
                    ", map=" + map +
                    '}';
        }
    }

    public static class Context {
        /**
         * javaClass : HashMap
         * length : 0
         */

        public String javaClass = "HashMap";
        public int length = 0;
    }

    /**
     * Both ids are plain Strings with no defaults, and either one left unset is null.
     */
    public static class Map {
        /**
         * oaUserOrganId
         * edocBaseId : 100160214171122156527199
         */

        public String oaUserOrganId;
        public String edocBaseId;

        @Override
        public String toString() {
            return "Map{" +
                    "oaUserOrganId='" + oaUserOrganId + '\'' +
                    ", edocBaseId='" + edocBaseId + '\'' +
                    '}';
        }
    }
}
