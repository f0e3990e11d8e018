package com.sysafen.anywher.ui.docexchange.bean;

public class UpdateReadResult {

    /**
     * javaClass : ParameterSet
     * map : {"success":true}
     */

    public String javaClass;
    public Map map;

    /**
     * success is primitive, so a missing value reads as false.
     */
    public static class Map {
        /**
         * success : true
         */

        public boolean success;
    }
}
