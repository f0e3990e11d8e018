/*
 * Validates a meeting form and, if it passes, saves it. The fields are checked in a fixed order:
 * name, type, state, start time, end time, then room. The first empty one shows a toast and
 * cancels the progress dialog without saving. When all are filled, the type and state labels
 * become codes, the room comes from the object stored as the room view's tag, and the values are
 * packed into a MeetingDetail that MeetingModel.saveMeeting sends with the caller's callback. On
 * that save path the dialog is not touched here.
 */
package com.sysafen.anywher.ui.meeting.model;

import android.app.ProgressDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sysafen.anywher.ui.meeting.bean.manager.MeetingDetail;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingRoomListBean;
import com.sysafen.anywher.ui.meeting.bean.manager.SelectMeetingPerson;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;
import java.util.Map;

public class MeetingDetailSaveModel {
    /**
     * Reads every value from the passed views at call time; from the views only their text, the
     * room view's tag and the two checkbox states are used.
     */
    public static void postSave(String  mId, EditText mMeetingName, TextView mMeetingType, TextView mMeetingState, TextView mStartTime, TextView mEndTime, EditText mMeetingHost, EditText mLinkPhone, TextView mMeetingRoom, TextView mMeetingProjection, EditText mAttendPerson, EditText mAtendMeetingDepartment
            , EditText mAttendPersonPhone, EditText mAttendPersonEmail, EditText mMeetFromLocation, Map<String, List<SelectMeetingPerson>> allSearchList, String mMeetingOwnerId
            , String mMeetingOwnerObjectId, String mCreatorId, String mCreatorName, CheckBox mSyncMeetingPlan, TextView mMessageType, CheckBox mNotifyAllPerson, EditText mNotifyWay
            , String imgIds, String mediaNames, String recurrence, String until, ProgressDialog dialog, Callback callback
            ) {
        // Emptiness is checked on the trimmed name, but the untrimmed text is saved, so leading or
        // trailing spaces are kept.
        if(ValidateUtil.isNotEmpty(mMeetingName.getText().toString().trim())){
            String meetingName = mMeetingName.getText().toString();
            if(ValidateUtil.isNotEmpty(mMeetingType.getText().toString())){
                // The type label maps to code 1, 2 or 3 by exact match against three fixed labels;
                // any other non-empty text passes the check but yields an empty code.
                String meetingType = (mMeetingType.getText().toString().equals("常务会议") ? "1" : (mMeetingType.getText().toString().equals("普通会议")? "2" : (mMeetingType.getText().toString().equals("市长办公室会议")? "3" : "")));
                if(ValidateUtil.isNotEmpty(mMeetingState.getText().toString().trim())){
                    // State works the same way with four labels mapped to 1 through 4; for
                    // example, text equal to the fourth label gives "4", and unknown text gives
                    // "".
                    String state = (mMeetingState.getText().toString().equals("未完成")? "1"
                            : (mMeetingState.getText().toString().equals("取消会议")? "2"
                            : (mMeetingState.getText().toString().equals("改期")? "3"
                            : (mMeetingState.getText().toString().equals("已完成")? "4" : ""))));
                    // Start and end times are taken exactly as shown in their views, without
                    // parsing.
                    if(ValidateUtil.isNotEmpty(mStartTime.getText().toString().trim())){
                        String startTime = mStartTime.getText().toString();
                        if(ValidateUtil.isNotEmpty(mEndTime.getText().toString().trim())){
                            String endTime = mEndTime.getText().toString();
                            LogUtil.d("MeetingDetailSaveModel","tvRoom.getTag()"+mMeetingRoom.getTag());
                            // The room is read from the view's tag, not its text, so whatever
                            // selects a room must set the tag to a MeetingRoomListBean.DataBean;
                            // any other tag type makes the cast below throw ClassCastException.
                            if(ValidateUtil.isNotEmpty(mMeetingRoom.getTag())){
                                MeetingRoomListBean.DataBean dataBean = (MeetingRoomListBean.DataBean) mMeetingRoom.getTag();
                                String roomName = dataBean.getRoomName();
                                String meetingRoomId = dataBean.getId();
                                String projection = mMeetingProjection.getText().toString().trim();

                                // Checkbox states become the strings "1" or "0".
                                String sendPlan =  mSyncMeetingPlan.isChecked() ? "1" : "0";
                                String sendSms =  mNotifyAllPerson.isChecked() ? "1" :"0";
                                // mId fills the first two constructor parameters; the remaining
                                // free-text fields are saved as typed, untrimmed, and may be
                                // empty.
                                MeetingDetail detail =
                                        new MeetingDetail(mId,
                                                mId,
                                                meetingName,
                                                meetingType,
                                                state,
                                                startTime,
                                                endTime,
                                                mMeetingHost.getText().toString(),
                                                mLinkPhone.getText().toString(),
                                                meetingRoomId,
                                                roomName,
                                                projection,
                                                mAttendPerson.getText().toString(),
                                                mAtendMeetingDepartment.getText().toString(),
                                                mAttendPersonPhone.getText().toString(),
                                                mAttendPersonEmail.getText().toString(),
                                                recurrence,
                                                until,
                                                mMeetingOwnerId,
                                                mMeetingOwnerObjectId,
                                                mCreatorId,
                                                mCreatorName,
                                                mMeetFromLocation.getText().toString(),
                                                mNotifyWay.getText().toString(),
                                                allSearchList,
                                                sendPlan,
                                                mMessageType.getText().toString(),
                                                sendSms,
                                                imgIds,
                                                mediaNames);
                                // The caller's callback is handed on unchanged to receive the save
                                // result.
                                MeetingModel.saveMeeting(detail,callback);
                            }else{
                                ToastUtils.show("请选择会议室");
                                // Each failure branch cancels the dialog because no request is
                                // made.
                                dialog.cancel();
                            }

                        }else{
                            ToastUtils.show("请选择会议结束时间");
                            dialog.cancel();
                        }
                    }else{
                        ToastUtils.show("开始时间不能为空！");
                        dialog.cancel();
                    }
                }else{
                    ToastUtils.show("请选择会议状态");
                    dialog.cancel();
                }
            }else{
                ToastUtils.show("请选择会议类型");
                dialog.cancel();
            }
        }else{
            ToastUtils.show("请填写会议名称");
            dialog.cancel();
        }
    }
}
