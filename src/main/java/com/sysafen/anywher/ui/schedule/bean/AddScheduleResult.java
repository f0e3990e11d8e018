/*
 * Holds a status flag and one text payload, and toString prints both.
 */
package com.sysafen.anywher.ui.schedule.bean;

public class AddScheduleResult {
    public String datas;
    public boolean status;

    @Override
    public String toString() {
        return "AddScheduleResult{" +
                "datas='" + datas + '\'' +
                ", status=" + status +
                '}';
    }
}
