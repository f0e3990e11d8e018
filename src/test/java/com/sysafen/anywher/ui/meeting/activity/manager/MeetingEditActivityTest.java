/*
 * Drives the meeting edit form as its maker does. One test fills every field of a new meeting:
 * name, type and state drop-downs, three date pickers, a room from the room selector, and persons
 * and units from unit tree screens. It saves, checks each stored value in the server state and
 * finds the new row on the list's first tab. The other tests check the room search, that editing a
 * loaded meeting keeps its persons and units, and that a meeting without a name is refused.
 * waitLoaded must run before any field is used.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.MeetingTestBase;
import com.sysafen.anywher.ui.meeting.activity.sign.MeetingSignListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MeetingEditActivityTest extends MeetingTestBase {

    /** Taps a view of the form, and lets its click guard (ButterKnife's debouncing) reset. */
    private static void tap(MeetingEditActivity e, int id) {
        click(e.findViewById(id));
    }

    private static void waitLoaded(MeetingEditActivity e) {
        // A set tag on the room view marks the form as loaded; the null check comes first, because
        // findViewById returns null until the layout holds that view.
        waitFor(() -> e.findViewById(R.id.tv_room) != null && e.findViewById(R.id.tv_room).getTag() != null);
    }

    private JsonObject named(String name) {
        // Finds a meeting by name, because the test never learns the id a new meeting is given.
        return record(server, "meetings", "meetingName", name);
    }

    @Test
    public void aNewMeetingIsSavedWithEachValueAndShowsInTheLists() {
        MeetingSignListActivity a = openMeetings();
        MeetingEditActivity e = (MeetingEditActivity) menu(a, R.id.tv_new_build);
        waitLoaded(e);
        ((EditText) e.findViewById(R.id.et_name)).setText("全市招商引资推进会");
        tap(e, R.id.tv_type);
        // Position 1 of the type drop-down is saved as meetingType "2", and position 0 of the
        // state drop-down, picked next, as meetingState "1".
        pickFromSpinner(1);
        tap(e, R.id.tv_status);
        pickFromSpinner(0);
        tap(e, R.id.et_starttime);
        // pickTime counts months from 1, so 8 is August and the saved startTime reads 2099-08-01
        // 09:00.
        pickTime(2099, 8, 1, 9);
        tap(e, R.id.et_endtime);
        pickTime(2099, 8, 1, 11);
        tap(e, R.id.et_jiezhi_time);
        // The sign-up deadline falls two days before the start and is saved as 2099-07-30 18:00.
        pickTime(2099, 7, 30, 18);
        tap(e, R.id.meeting_room_selector);
        MeetingRoomSelectorActivity rooms = (MeetingRoomSelectorActivity) next(e);
        ListView roomList = rooms.findViewById(R.id.lv_room);
        waitFor(() -> roomList.getAdapter() != null);
        // Item 1 of the room list is 第二会议室 with id r2, and its address 市政府3号楼205 fills the form,
        // as the checks below show.
        roomList.performItemClick(roomList.getAdapter().getView(1, null, roomList), 1, 1);
        tap(e, R.id.bt_account_person_edit);
        Activity account = next(e);
        // Tapping the unit row opens its persons; 张三 is awaited before it can be ticked.
        rvRow(unitTree(account), R.id.all_name, "秘书科").performClick();
        waitFor(() -> rvRow(unitTree(account), R.id.all_name, "张三") != null);
        // The accountable person 张三 is saved as accountOrganId e1.
        pickUnits(account, "张三");
        tap(e, R.id.bt_service_person_edit);
        Activity service = next(e);
        rvRow(unitTree(service), R.id.all_name, "综合科").performClick();
        waitFor(() -> rvRow(unitTree(service), R.id.all_name, "李四") != null);
        // The service person 李四 is saved by name as serviceOrganName.
        pickUnits(service, "李四");
        tap(e, R.id.bt_undertake_edit);
        // One undertaking unit, 秘书科, is saved as undertakerOrgan d1.
        pickUnits(next(e), "秘书科");
        tap(e, R.id.bt_tv_attend_unit_edit);
        // Two participant units are saved comma-joined as participantsId d1,d2.
        pickUnits(next(e), "秘书科", "综合科");
        assertEquals("第二会议室", ((TextView) e.findViewById(R.id.tv_room)).getText().toString());
        assertEquals("市政府3号楼205", ((TextView) e.findViewById(R.id.et_address)).getText().toString());
        ((EditText) e.findViewById(R.id.et_remark)).setText("请准时参会");

        tap(e, R.id.bt_save);
        waitFor(e::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject m = named("全市招商引资推进会");
        assertEquals("2", m.get("meetingType").getAsString());
        assertEquals("1", m.get("meetingState").getAsString());
        assertEquals("2099-08-01 09:00", m.get("startTime").getAsString());
        assertEquals("2099-07-30 18:00", m.get("signEndTime").getAsString());
        assertEquals("r2", m.get("boardRoomId").getAsString());
        assertEquals("第二会议室", m.get("boardRoom").getAsString());
        assertEquals("e1", m.get("accountOrganId").getAsString());
        assertEquals("李四", m.get("serviceOrganName").getAsString());
        assertEquals("d1", m.get("undertakerOrgan").getAsString());
        assertEquals("d1,d2", m.get("participantsId").getAsString());
        assertEquals("请准时参会", m.get("otherInfo").getAsString());
        // The list screen the test started from is read after the editor finishes, and its first
        // tab must show the new meeting.
        ListView waiting = tab(a, R.id.viewPager, 0, R.id.lv_sign_meeting);
        waitFor(() -> row(waiting, "全市招商引资推进会") != null);
    }

    @Test
    public void theRoomSearchListsOnlyTheRoomsWhoseNameHoldsTheText() {
        MeetingEditActivity e = (MeetingEditActivity) menu(openMeetings(), R.id.tv_new_build);
        waitLoaded(e);
        tap(e, R.id.meeting_room_selector);
        MeetingRoomSelectorActivity rooms = (MeetingRoomSelectorActivity) next(e);
        ListView roomList = rooms.findViewById(R.id.lv_room);
        // Waits until both rooms are listed, so that the search below is seen to narrow the list
        // from two rooms to one.
        waitFor(() -> roomList.getAdapter() != null && roomList.getAdapter().getCount() == 2);
        ((EditText) rooms.findViewById(R.id.et_room_search)).setText("第二");
        click(rooms.findViewById(R.id.search));
        waitFor(() -> roomList.getAdapter().getCount() > 0);
        assertEquals(1, roomList.getAdapter().getCount());
        TextView name = roomList.getAdapter().getView(0, null, roomList).findViewById(R.id.tv_mingcheng);
        assertEquals("名称：第二会议室", name.getText().toString());
    }

    @Test
    public void editingALoadedMeetingKeepsItsPersonsAndUnits() {
        MeetingSignListActivity a = openMeetings();
        AlreadyMeetingNoticeActivity sent = (AlreadyMeetingNoticeActivity) menu(a, R.id.tv_sign_up);
        ListView list = tab(sent, R.id.viewPager, 0, R.id.lv_manager_meeting);
        waitFor(() -> row(list, "全市安全生产工作会议") != null);
        row(list, "全市安全生产工作会议").findViewById(R.id.tv_eidt).performClick();
        MeetingEditActivity e = (MeetingEditActivity) next(sent);
        waitLoaded(e);
        // The loaded meeting's participant units show comma-joined by name, matching the ids d1,d2
        // in the server record.
        assertEquals("秘书科,综合科", ((TextView) e.findViewById(R.id.tv_attend_unit)).getText().toString());
        ((EditText) e.findViewById(R.id.et_name)).setText("全市安全生产工作会议（调整）");
        tap(e, R.id.bt_save);
        waitFor(e::isFinishing);
        // Only the name changed, so the account, service, undertaking and participant ids must
        // come back exactly as they were loaded.
        JsonObject m = meeting("m1");
        assertEquals("全市安全生产工作会议（调整）", m.get("meetingName").getAsString());
        assertEquals("e1", m.get("accountOrganId").getAsString());
        assertEquals("e3", m.get("serviceOrganId").getAsString());
        assertEquals("d1", m.get("undertakerOrgan").getAsString());
        assertEquals("d1,d2", m.get("participantsId").getAsString());
        waitFor(() -> row(list, "全市安全生产工作会议（调整）") != null);
    }

    @Test
    public void aMeetingWithoutANameIsNotSent() {
        MeetingSignListActivity a = openMeetings();
        MeetingEditActivity e = (MeetingEditActivity) menu(a, R.id.tv_new_build);
        waitLoaded(e);
        tap(e, R.id.bt_save);
        // With no name the save is refused with this toast; the form stays open and the server
        // still holds its five meetings.
        waitFor(() -> "请填写会议名称".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(e.isFinishing());
        assertEquals(5, server.state.getAsJsonArray("meetings").size());
    }
}
