/*
 * Models the reply to an edit call as a javaClass tag and a nested MapBean holding msg, code and
 * data. Only the nested MapBean is Serializable, so Java serialization of the outer object throws
 * NotSerializableException.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

import java.io.Serializable;

public class EditSolicitResult {

    public String javaClass;
    public MapBean map;

    @Override
    public String toString() {
        return "EditSolicitResult{" +
                "javaClass='" + javaClass + '\'' +
                ", map=" + map +
                '}';
    }

    public static class MapBean implements Serializable {

        public String msg;
        public Integer code;
        public String data;

        @Override
        public String toString() {
            return "MapBean{" +
                    "msg='" + msg + '\'' +
                    ", code=" + code +
                    ", data='" + data + '\'' +
                    '}';
        }
    }
}
