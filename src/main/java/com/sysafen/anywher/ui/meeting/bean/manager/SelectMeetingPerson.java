/*
 * Pairs a department's display name with its id in two public mutable fields set by the
 * constructor; it is not Serializable and has no logic beyond toString.
 */
package com.sysafen.anywher.ui.meeting.bean.manager;

public class SelectMeetingPerson {
    public SelectMeetingPerson(String deptName, String deptId) {
        this.deptName = deptName;
        this.deptId = deptId;
    }

    public String deptName; // 部门中文名
    public String deptId; // 部门id


    @Override
    public String toString() {
        return "SelectMeetingPerson{" +
                "deptName='" + deptName + '\'' +
                ", deptId='" + deptId + '\'' +
                '}';
    }
}
