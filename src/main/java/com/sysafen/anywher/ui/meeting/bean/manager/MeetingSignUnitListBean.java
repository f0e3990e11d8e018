/*
 * Lists every unit linked to one meeting, with its name, sign-up state, sign time, and the meeting
 * and organ ids.
 */
package com.sysafen.anywher.ui.meeting.bean.manager;

import java.io.Serializable;
import java.util.List;

/**
 * The units linked to a meeting with their sign-up state (meeting/command/mobileMeeting/setSignPersonLink).
 */
public class MeetingSignUnitListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable, so a row can be put into an Intent or Bundle as an extra.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String organ_name;
        /**
         * Kept as the text the reply gives; no conversion is done here.
         */
        private String signState;
        private String signTime;
        private String meeting_id;
        private String organ_id;

        public String getId() {
            return id;
        }

        public String getOrgan_name() {
            return organ_name;
        }

        public String getSignState() {
            return signState;
        }

        public String getSignTime() {
            return signTime;
        }

        public String getMeeting_id() {
            return meeting_id;
        }

        public String getOrgan_id() {
            return organ_id;
        }
    }
}
