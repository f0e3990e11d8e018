/*
 * Models a process list reply with an int state and a single Data object that holds one process
 * definition's id, creation time and name as strings.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;

/**
 * 流程列表
 */
public class ProcessList implements Serializable {

    public int state;
    public Data data;

    @Override
    public String toString() {
        return "ProcessList{" + "data=" + data +
                ", state=" + state +
                '}';
    }

    /**
     * Inner class, so a Data needs a ProcessList to be created and is serialized along with it.
     */
    public class Data implements Serializable{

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
