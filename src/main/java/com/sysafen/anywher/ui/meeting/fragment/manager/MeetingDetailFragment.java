/*
 * Hosts a meeting detail form and feeds it selections made elsewhere. The form is given this
 * fragment as its parent first. After that, the id and check flag from the arguments go to its
 * setData, but only when the id is non-empty. Room, person and unit selections arrive as EventBus
 * events on the main thread, and each is written into the matching field of the form.
 */
package com.sysafen.anywher.ui.meeting.fragment.manager;

import android.os.Bundle;
import android.view.View;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.ui.meeting.event.NewSelectMeetingRoomEvent;
import com.sysafen.anywher.ui.meeting.event.SelectMeetingPerson;
import com.sysafen.anywher.ui.meeting.event.SelectMeetingUnit;
import com.sysafen.anywher.ui.meeting.selector.SelectMeetingPersonActivity;
import com.sysafen.anywher.ui.meeting.selector.SelectMeetingUnitActivity;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.MeetingDetialForm;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 详情页
 */
public class MeetingDetailFragment extends BaseInitFragment {

    /**
     * Looked up by id in initViews; initData and every event handler use it.
     */
    MeetingDetialForm mMeetingForm;

    private static final String KEY_TYPE = "type";
    private static final String KEY_ID = "id";
    private static final String KEY_CHECK = "check";
    private String mId = "";
    /**
     * Read in initData rather than initViews, and used only to pass on to the form.
     */
    private boolean mCheck = false;

    public static MeetingDetailFragment newInstance(int type, String id, boolean check) {
        Bundle args = new Bundle();
        MeetingDetailFragment fragment = new MeetingDetailFragment();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_ID, id);
        args.putBoolean(KEY_CHECK, check);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        mId = getArguments().getString(KEY_ID);
        mMeetingForm = rootView.findViewById(R.id.meetingForm);
    }

    @Override
    protected void initData() {
        mCheck = getArguments().getBoolean(KEY_CHECK);
        // The parent fragment is set before setData runs.
        mMeetingForm.setParentFragment(this);
        // Without an id, setData is not called and the form is not loaded.
        if (ValidateUtil.isNotEmpty(mId)) {
            mMeetingForm.setData(mId, mCheck);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting_add_detail;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewSelectMeetingRoomEvent event) {
        // Writes the room carried by the event into the form.
        mMeetingForm.setTvRoom(event.meetingRoom);
    }

    /**
     * 选择人员
     * type 1：主管人员  2：服务人员
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectMeetingPerson person) {
        // Any type other than TYPE_ACCOUNT or TYPE_SERVICE is ignored.
        if (person.type == SelectMeetingPersonActivity.TYPE_ACCOUNT) {
            // Passes the selected name together with its organ id, so the form gets both for the
            // chosen person.
            mMeetingForm.setTvAccountPerson(person.selectName, person.selectOrganId);
        } else if (person.type == SelectMeetingPersonActivity.TYPE_SERVICE) {
            mMeetingForm.setTvServicePerson(person.selectName, person.selectOrganId);
        }
    }

    /**
     * 选择单位
     * type 1：主办单位  其他：列席单位
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectMeetingUnit unit) {
        // Every type other than TYPE_UNDERTAKE is treated as an attending unit.
        if (unit.type == SelectMeetingUnitActivity.TYPE_UNDERTAKE) {
            // The name and organ id reach the form in the same pair for both branches; only the
            // target field differs.
            mMeetingForm.setTvUnit(unit.selectName, unit.selectOrganId);
        } else {
            mMeetingForm.setJoinUnit(unit.selectName, unit.selectOrganId);
        }
    }
}
