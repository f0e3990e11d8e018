/*
 * Models the reply to a read reply: a javaClass name and a nested Map with a message and a success
 * flag.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;

/**
 * 阅读请求反馈
 */
public class ReadReplyResponse {


    /**
     * javaClass : java.util.HashMap
     * map : {"msg":"回复成功","success":true}
     */

    public String javaClass;
    public Map map;


    public static class Map implements Serializable {
        /**
         * msg : 回复成功
         * success : true
         */
        public String msg;
        /**
         * A Boolean wrapper, so success can be null, and unboxing it into a boolean without a null
         * check throws.
         */
        public Boolean success;

        @Override
        public String toString() {
            return "Map{" +
                    "msg='" + msg + '\'' +
                    ", success=" + success +
                    '}';
        }
    }
}
