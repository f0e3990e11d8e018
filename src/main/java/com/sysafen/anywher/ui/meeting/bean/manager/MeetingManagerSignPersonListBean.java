package com.sysafen.anywher.ui.meeting.bean.manager;

import com.sysafen.anywher.ui.meeting.bean.sign.MeetingSignPersonListBean;

import java.util.List;

/**
 * The persons one unit signed up for a meeting (meeting/command/meetingMessage/signPersonDate).
 * The rows have the shape of the sign-up person list's rows and sit at data.data, as
 * SignUpStatePersonActivity reads the same answer.
 */
public class MeetingManagerSignPersonListBean {

    private Data data;

    public List<DataBean> getData() {
        return data.data;
    }

    public static class Data {
        private List<DataBean> data;
    }

    public static class DataBean extends MeetingSignPersonListBean.DataBean {
    }
}
