/*
 * Query for a list of documents to read: params wraps a Map of filters and paging, and context is
 * a fixed HashMap tag with length 0. Neither params, context nor Params.map is created here, so
 * the caller builds Map, sets the filters it needs and assigns each object before sending. A
 * filter left unset stays null in this object.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class ReadingParams {

    /**
     * params : {"javaClass":"ParameterSet","map":{...}}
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
         * map : {...}
         */

        public String javaClass = "ParameterSet";
        public Map map;
    }

    /**
     * Carries only a class tag and a zero length, with no map field at all.
     */
    public static class Context {
        /**
         * javaClass : HashMap
         * length : 0
         */

        public String javaClass = "HashMap";
        public int length = 0;
    }
    /**
     * Every field is boxed or a String, so anything left unset is null. Only limit has a default,
     * 20 rows, the step of start.
     */
    public static class Map {
        /**
         * needTotal : true
         * oaUserOrganId :
         * subject :
         * wordNumber :
         * registeTimeFrom :
         * registeTimeTo :
         * mainSendOrganName :
         * copySendOrganName :
         * isRead : 0
         * start : 0
         * limit : 20
         */

        public Boolean needTotal;
        public String oaUserOrganId;
        public String oaUserId;
        public String subject;
        public String wordNumber;
        /**
         * The time bounds are plain Strings and nothing here checks their format, so the caller
         * must supply them already formatted.
         */
        public String registeTimeFrom;
        public String registeTimeTo;
        public String mainSendOrganName;
        public String copySendOrganName;
        /**
         * Held as text, as in the sample value "0", not as a number or boolean.
         */
        public String isRead;
        public Integer start;
        public Integer limit = 20;

        @Override
        public String toString() {
            return "Map{" +
                    "needTotal=" + needTotal +
                    ", oaUserOrganId='" + oaUserOrganId + '\'' +
                    ", subject='" + subject + '\'' +
                    ", wordNumber='" + wordNumber + '\'' +
                    ", registeTimeFrom='" + registeTimeFrom + '\'' +
                    ", registeTimeTo='" + registeTimeTo + '\'' +
                    ", mainSendOrganName='" + mainSendOrganName + '\'' +
                    ", copySendOrganName='" + copySendOrganName + '\'' +
                    ", isRead='" + isRead + '\'' +
                    ", start=" + start +
                    ", limit=" + limit +
                    '}';
        }
    }
}
