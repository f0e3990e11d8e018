/*
 * Holds one list of meeting rooms: a total count and a list of DataBean rows, each describing one
 * room. total and data are set independently, and nothing ties the count to the list size. Both
 * classes implement Serializable, so the result and its rows can go through Java serialization
 * together.
 */
package com.sysafen.anywher.ui.meeting.bean.manager;

import java.io.Serializable;
import java.util.List;

public class MeetingRoomListBean implements Serializable {

    /**
     * total defaults to 0 until setTotal is called, whatever data holds.
     */
    private int total;

    /**
     * Unlike the meeting list bean, data is private here. getData still returns the same list
     * object, so changes made through it change this bean.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MeetingRoomListBean{" +
                "total=" + total +
                ", data=" + data +
                '}';
    }

    /**
     * One room row. Its fields are public and mirrored by getter/setter pairs that store and
     * return values unchanged.
     */
    public static class DataBean implements Serializable {

        public String id;
        public String roomName;
        public String address;
        /**
         * containNum is kept as a String; a caller needing a number must parse it, and
         * Integer.parseInt throws NumberFormatException on null, empty or non-numeric text.
         */
        public String containNum;
        public String copOrganId;
        public String copOrganName;
        public String deptOrganId;
        /**
         * showOrder and inUse are typed Object, so their getters return Object and callers must
         * check the runtime type before casting.
         */
        public Object showOrder;
        public String roomResource;
        public String remark;
        public Object inUse;
        public String createTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContainNum() {
            return containNum;
        }

        public void setContainNum(String containNum) {
            this.containNum = containNum;
        }

        public String getCopOrganId() {
            return copOrganId;
        }

        public void setCopOrganId(String copOrganId) {
            this.copOrganId = copOrganId;
        }

        public String getCopOrganName() {
            return copOrganName;
        }

        public void setCopOrganName(String copOrganName) {
            this.copOrganName = copOrganName;
        }

        public String getDeptOrganId() {
            return deptOrganId;
        }

        public void setDeptOrganId(String deptOrganId) {
            this.deptOrganId = deptOrganId;
        }

        public Object getShowOrder() {
            return showOrder;
        }

        public void setShowOrder(Object showOrder) {
            this.showOrder = showOrder;
        }

        public String getRoomResource() {
            return roomResource;
        }

        public void setRoomResource(String roomResource) {
            this.roomResource = roomResource;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public Object getInUse() {
            return inUse;
        }

        public void setInUse(Object inUse) {
            this.inUse = inUse;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        @Override
        public String toString() {
            // remark is printed without quotes even though it is a String, as are the Object
            // fields showOrder and inUse; the other String fields are quoted.
            return "DataBean{" +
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
                    ", createTime='" + createTime + '\'' +
                    '}';
        }
    }
}
