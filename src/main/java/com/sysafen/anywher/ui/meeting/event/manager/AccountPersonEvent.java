/*
 * Event object carrying two lists for meeting person selection: the selected account people and
 * the matching search rows. The constructor stores both lists as given, and the getters return
 * those same list objects.
 */
package com.sysafen.anywher.ui.meeting.event.manager;

import com.sysafen.anywher.ui.meeting.bean.manager.MeetingTreeSearchBean;
import com.sysafen.anywher.ui.meeting.selector.bean.MeetingAccountPersonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title：会议选人
 */
public class AccountPersonEvent {
    private List<MeetingAccountPersonBean> nodeValue = new ArrayList<>();
    private List<MeetingTreeSearchBean.RowsBean> searchValue = new ArrayList<>();

    /**
     * The passed lists replace the empty defaults, so a null argument makes the matching getter
     * return null.
     */
    public AccountPersonEvent(List<MeetingAccountPersonBean> nodeValue, List<MeetingTreeSearchBean.RowsBean> searchValue) {
        this.nodeValue = nodeValue;
        this.searchValue = searchValue;
    }

    public List<MeetingAccountPersonBean> getNodeValue() {
        return nodeValue;
    }

    public List<MeetingTreeSearchBean.RowsBean> getSearchValue() {
        return searchValue;
    }
}
