/*
 * Models a list reply in three levels. The outer object holds a javaClass tag and a Map. The Map
 * holds a success flag and Data, and Data holds a List of ListBean entries with procDefUniqueId,
 * procDefName and procCreateTime. Only ListBean is Serializable; the wrappers are not.
 */
package com.sysafen.anywher.ui.opinioncollect.bean;

import java.io.Serializable;
import java.util.List;

public class ProcessCreateListResult {

    public String javaClass;
    public Map map;

    public static class  Map {

        /**
         * A primitive boolean, so an unset value reads as false rather than null.
         */
        public boolean success;
        public Data data;

        @Override
        public String toString() {
            return "Map{" +
                    "data=" + data +
                    ", success=" + success +
                    '}';
        }
    }

    public static class Data {

        /**
         * Null until set, so check it before iterating.
         */
        public List<ListBean> list;

        @Override
        public String toString() {
            return "Data{" +
                    "list=" + list +
                    '}';
        }
    }

    public static class ListBean implements Serializable {

        public String procDefUniqueId;
        public String javaClass;
        public String procCreateTime;
        public String procDefName;

        @Override
        public String toString() {
            return "ListBean{" +
                    "procDefUniqueId='" + procDefUniqueId + '\'' +
                    ", javaClass='" + javaClass + '\'' +
                    ", procCreateTime='" + procCreateTime + '\'' +
                    ", procDefName='" + procDefName + '\'' +
                    '}';
        }
    }
}
