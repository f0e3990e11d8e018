/*
 * Models a POST reply as a javaClass tag plus a nested Map of msg and success. success is a boxed
 * Boolean that may be null, so unboxing it can throw NullPointerException.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

import java.io.Serializable;

public class PostApiResponse {

    public String javaClass;
    public Map map;

    public static class Map implements Serializable {

        public String msg;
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
