/*
 * Query for a page of distribution records of one document. params wraps a Map holding needTotal,
 * edocBaseId, a signState filter, start and limit, and context is a HashMap tag with length 0.
 * params and Params.map both start null, so a caller creates Params, then Map, sets edocBaseId and
 * start, and assigns both before use.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class ReadingDistributeParams {

    /**
     * params : {"javaClass":"ParameterSet","map":{"needTotal":true,"edocBaseId":"100160211140523187525134","signState":"-1","start":0,"limit":10}}
     * context : {"javaClass":"HashMap","length":0}
     */

    public Params params;
    public Context context;

    public static class Params {
        @Override
        public String toString() {
            return "Params{" +
                    "javaClass='" + javaClass + '\'' +
                    ", map=" + map +
                    '}';
        }

        /**
         * javaClass : ParameterSet
         * map : {"needTotal":true,"edocBaseId":"100160211140523187525134","signState":"-1","start":0,"limit":10}
         */

        public String javaClass = "ParameterSet";
        public Map map;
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
     * Defaults ask for a total, a signState of "-1" and pages of 10 rows. With limit 10, the third
     * page starts at row 20. start has no default and stays null until set.
     */
    public static class Map {
        @Override
        public String toString() {
            return "Map{" +
                    "needTotal=" + needTotal +
                    ", edocBaseId='" + edocBaseId + '\'' +
                    ", signState='" + signState + '\'' +
                    ", start=" + start +
                    ", limit=" + limit +
                    '}';
        }

        /**
         * needTotal : true
         * edocBaseId : 100160211140523187525134
         * signState : -1
         * start : 0
         * limit : 10
         */

        public Boolean needTotal = true;
        public String edocBaseId;
        public String signState = "-1";
        public Integer start;
        public Integer limit = 10;

    }
}
