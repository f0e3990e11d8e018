/*
 * Holds a status flag and one text payload, the same shape as AddScheduleResult, and toString
 * prints both.
 */
package com.sysafen.anywher.ui.schedule.bean;

public class DeletePlanResult {
    public String datas;
    public boolean status;

    @Override
    public String toString() {
        return "DeletePlanResult{" +
                "datas='" + datas + '\'' +
                ", status=" + status +
                '}';
    }
}
