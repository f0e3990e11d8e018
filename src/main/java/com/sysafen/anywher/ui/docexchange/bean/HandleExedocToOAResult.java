/*
 * Result shape read as map.success, map.msg and map.data.map, where the innermost MapData holds
 * seven string ids such as formId and processId. Any level left absent stays null, so each step
 * needs a null check.
 */
package com.sysafen.anywher.ui.docexchange.bean;

import java.io.Serializable;

public class HandleExedocToOAResult {

    public Map map;

    public static class Data {
        public MapData map;
    }

    public static class Map {
        public boolean success;
        public Data data;
        public String msg;
    }

    /**
     * Only MapData implements Serializable. Its toString prints six of its seven ids, leaving out
     * processId.
     */
    public static class MapData implements Serializable {
        public String formId;
        public String actDefUniqueId;
        public String procDefUniqueId;
        public String actDefId;
        public String formDataId;
        public String assignmentId;
        public String processId;

        @Override
        public String toString() {
            return "MapData{" +
                    "formId='" + formId + '\'' +
                    ", actDefUniqueId='" + actDefUniqueId + '\'' +
                    ", procDefUniqueId='" + procDefUniqueId + '\'' +
                    ", actDefId='" + actDefId + '\'' +
                    ", formDataId='" + formDataId + '\'' +
                    ", assignmentId='" + assignmentId + '\'' +
                    '}';
        }
    }
}
