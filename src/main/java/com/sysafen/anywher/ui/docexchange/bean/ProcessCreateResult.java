/*
 * Response to a process creation: javaClass plus a Map carrying msg, a success flag and Data.
 * Data's list holds one ListData per process definition, with its unique id, creation time and
 * name. Nothing is preset, so every nested object stays null until it is filled from a response.
 * Reading a definition means walking map, then data, then list, checking each for null along the
 * way.
 */
package com.sysafen.anywher.ui.docexchange.bean;

import java.io.Serializable;
import java.util.List;

public class ProcessCreateResult {

    /**
     * javaClass : ParameterSet
     * map : {"msg":"操作成功","success":true,"data":{...}}
     */

    public String javaClass;
    public Map map;

    @Override
    public String toString() {
        return "ProcessCreateResult{" +
                "javaClass='" + javaClass + '\'' +
                ", map=" + map +
                '}';
    }

    public static class Map {
        /**
         * msg : 操作成功
         * success : true
         * data : {"javaClass":"HashMap","list":[...]}
         */

        public String msg;
        /**
         * A primitive, so it reads false until set, while the object fields beside it stay null.
         */
        public boolean success;
        public Data data;

        @Override
        public String toString() {
            return "Map{" +
                    "msg='" + msg + '\'' +
                    ", success=" + success +
                    ", data=" + data +
                    '}';
        }
    }

    public static class Data {
        /**
         * javaClass : HashMap
         * list : [{"procDefUniqueId":...,"javaClass":"Map","procCreateTime":...,"procDefName":"步骤0"}]
         */

        public String javaClass;
        public List<ListData> list;

        @Override
        public String toString() {
            return "Data{" +
                    "javaClass='" + javaClass + '\'' +
                    ", list=" + list +
                    '}';
        }
    }

    /**
     * Only this nested type implements Serializable, so one entry can go through Java
     * serialization without its enclosing objects.
     */
    public static class ListData implements Serializable {
        /**
         * procDefUniqueId
         * javaClass : Map
         * procCreateTime
         * procDefName : 步骤0
         */

        public String procDefUniqueId;
        public String javaClass;
        public String procCreateTime;
        public String procDefName;

        @Override
        public String toString() {
            return "List{" +
                    "procDefUniqueId='" + procDefUniqueId + '\'' +
                    ", javaClass='" + javaClass + '\'' +
                    ", procCreateTime='" + procCreateTime + '\'' +
                    ", procDefName='" + procDefName + '\'' +
                    '}';
        }
    }
}
