package com.sysafen.anywher.ui.meeting.bean.manager;

/**
 * The reason a unit gave for not attending (meeting/command/mobileMeeting/reason).
 */
public class MeetingGetReson {

    private Model model;

    public Model getModel() {
        return model;
    }

    public static class Model {

        private String leaveReason;

        public String getLeaveReason() {
            return leaveReason;
        }
    }
}
