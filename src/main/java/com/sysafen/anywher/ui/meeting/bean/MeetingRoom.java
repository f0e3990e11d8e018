/*
 * Plain holder of one room's values in public fields, with a toString for logging and no other
 * behavior.
 */
package com.sysafen.anywher.ui.meeting.bean;

public class MeetingRoom {
    public String id;
    public String roomName;
    public String address;
    public String containNum;
    public String copOrganId;
    public String copOrganName;
    public String deptOrganId;
    /**
     * showOrder, remark, inUse and createTime are typed Object, so they accept any value type, and
     * callers must check or cast them before use.
     */
    public Object showOrder;
    public String roomResource;
    public Object remark;
    public Object inUse;
    public Object createTime;

    /**
     * String fields print inside single quotes and Object fields print bare, so a null String
     * shows as 'null' while a null Object shows as null.
     */
    @Override
    public String toString() {
        return "MeetingRoom{" +
                "id='" + id + '\'' +
                ", roomName='" + roomName + '\'' +
                ", address='" + address + '\'' +
                ", containNum='" + containNum + '\'' +
                ", copOrganId='" + copOrganId + '\'' +
                ", copOrganName='" + copOrganName + '\'' +
                ", deptOrganId='" + deptOrganId + '\'' +
                ", showOrder=" + showOrder +
                ", roomResource='" + roomResource + '\'' +
                ", remark=" + remark +
                ", inUse=" + inUse +
                ", createTime=" + createTime +
                '}';
    }
}
