/*
 * Holds a parsed response made of an int state and one Data entry, whose toString prints its three
 * String fields for logging.
 */
package com.sysafen.anywher.ui.postdoc.bean;

/**
 * @Description: 封装返回所有流程对象
 */
public class AllProcessList {
    /**
     * A primitive int, so it reads 0 whenever no value was assigned.
     */
    public int state;
    public Data data;

    public static class Data {
        public String procDefUniqueId;
        public String procCreateTime;
        public String procDefName;

        @Override
        public String toString() {
            return "Data{" +
                    "procDefUniqueId='" + procDefUniqueId + '\'' +
                    ", procCreateTime='" + procCreateTime + '\'' +
                    ", procDefName='" + procDefName + '\'' +
                    '}';
        }
    }
}
