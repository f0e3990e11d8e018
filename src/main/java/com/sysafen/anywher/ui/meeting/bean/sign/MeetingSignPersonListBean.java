/*
 * Holds one page of signed-up persons plus the overall count; MeetingManagerSignPersonListBean
 * reuses its row type.
 */
package com.sysafen.anywher.ui.meeting.bean.sign;

import java.util.List;

/**
 * One page of the persons signed up for a meeting (meeting/command/mobileMeeting/signPersonPage).
 */
public class MeetingSignPersonListBean {

    /**
     * The count over all pages, so it can exceed the size of data.
     */
    private int total;
    /**
     * Only the rows of this page.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Extended by MeetingManagerSignPersonListBean.DataBean, so any field added here also appears
     * in that reply's rows.
     */
    public static class DataBean {

        private String id;
        private String meeting_id;
        private String organ_id;
        private String name;
        private String position;
        private String phone;
        private String createTime;

        public String getId() {
            return id;
        }

        public String getMeeting_id() {
            return meeting_id;
        }

        public String getOrgan_id() {
            return organ_id;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
