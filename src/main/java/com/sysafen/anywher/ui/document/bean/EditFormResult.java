/*
 * Models the reply after saving an edited form: a javaClass name, which the sample shows as
 * java.util.HashMap, and a nested map with a message and a numeric code.
 */
package com.sysafen.anywher.ui.document.bean;

/**
 * 编辑表单后，另存结果
 */
public class EditFormResult {

    /**
     * javaClass : java.util.HashMap
     * map : {"msg":"[HbiNVuKr8TEe=1;]例：LOGIN_TIMEOUT","code":0}
     */

    public String javaClass;
    /**
     * Refers to the nested class named Map, not java.util.Map, because the nested name shadows it
     * in this file.
     */
    public Map map;

    @Override
    public String toString() {
        return "EditFormResult{" +
                "javaClass='" + javaClass + '\'' +
                ", map=" + map +
                '}';
    }

    public static class Map {
        /**
         * msg : [HbiNVuKr8TEe=1;]例：LOGIN_TIMEOUT
         * code : 0
         */

        public String msg;
        /**
         * An int defaults to 0, so an unset code can't be told apart from a code of 0.
         */
        public int code;

        @Override
        public String toString() {
            return "Map{" +
                    "msg='" + msg + '\'' +
                    ", code=" + code +
                    '}';
        }
    }
}
