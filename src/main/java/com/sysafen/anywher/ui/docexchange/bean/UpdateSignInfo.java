/*
 * Request to update the sign state of one or more document records. params carries a ParameterSet
 * tag and a Map of ids, signCopOrgan, signState and opinion, and context carries a HashMap tag.
 * All nested objects exist from construction, so callers only set the Map fields. ids is a list,
 * so one request can cover several records.
 */
package com.sysafen.anywher.ui.docexchange.bean;

import java.util.List;

public class UpdateSignInfo {

    /**
     * params : {"javaClass":"ParameterSet","length":1,"map":{"ids":["100160211140521181514700"],"signCopOrgan":"MAJOR","signState":"0","opinion":"需要"}}
     * context : {"javaClass":"HashMap","length":0,"map":[]}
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
         * map : {"ids":["100160211140521181514700"],"signCopOrgan":"MAJOR","signState":"0","opinion":"需要"}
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
         * map : []
         */

        public String javaClass = "HashMap";
        public int length = 0;
        /**
         * Reuses the Map type of the params block but as a separate instance, so its fields stay
         * null unless set. The sample shows this value as an empty list.
         */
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

    public static class Map {
        /**
         * ids : ["100160211140521181514700"]
         * signCopOrgan : MAJOR
         * signState : 0
         * opinion : 需要
         */

        public List<String> ids;
        public String signCopOrgan;
        public String signState;
        public String opinion;

        /**
         * Prints opinion first, ahead of the declaration order of the fields.
         */
        @Override
        public String toString() {
            return "Map{" +
                    "opinion='" + opinion + '\'' +
                    ", ids=" + ids +
                    ", signCopOrgan='" + signCopOrgan + '\'' +
                    ", signState='" + signState + '\'' +
                    '}';
        }
    }
}
