/*
 * Builds the form for a new meeting, filling its fields from pickers, popup lists, other screens
 * and one network call. The status list maps its four labels to codes 1 to 4 in mMeetingState.
 * Meeting types are fetched once with a fresh random uuid and cached for the type popup. The
 * meeting room and other persons are chosen in separate activities, and the choices come back as
 * EventBus events that are handled on the main thread. Registration in initView is paired with
 * unregistration in onDestroy, and the title bar's right text checks the required fields in a
 * fixed order.
 */
package com.sysafen.anywher.ui.meeting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.SelectorPersonActivity;
import com.sysafen.anywher.ui.meeting.activity.SelectMeetingRoomActivity;
import com.sysafen.anywher.ui.meeting.bean.MobileDiscuss;
import com.sysafen.anywher.ui.meeting.event.SelectMeetingRoomEvent;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.ui.schedule.event.SelectEmailPersonEvent;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.TimeUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.utils.XPopupUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddOrEditMeetingActivity extends BaseActivity {

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_meeting_status)
    TextView mTvMeetingStatus;
    @BindView(R.id.tv_meeting_type)
    TextView mMeetingType;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.et_meetingSumNum)
    EditText et_meetingSumNum;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.tv_join_count)
    EditText tv_join_count;
    @BindView(R.id.tv_meeting_room)
    TextView tv_meeting_room;
    @BindView(R.id.et_meetingNum)
    TextView et_meetingNum;
    @BindView(R.id.tv_daiXunDanWei)
    TextView tv_daiXunDanWei;
    @BindView(R.id.et_meeting_name)
    public EditText et_meeting_name;
    @BindView(R.id.et_emcee)
    public EditText et_emcee;
    @BindView(R.id.tv_accountOrganName)
    public EditText tv_accountOrganName;
    @BindView(R.id.tv_serviceOrganName)
    public EditText tv_serviceOrganName;
    @BindView(R.id.tv_other_person)
    public EditText tv_other_person;

    /**
     * Random UUID with its hyphens stripped, so 32 hex characters instead of 36; it is the only
     * argument sent with the meeting-type request.
     */
    private String mUuid;
    /**
     * -1 means no status has been picked yet, and the save check refuses to go on while it holds;
     * after a pick it is 1, 2, 3 or 4.
     */
    private int mMeetingState = -1;
    /**
     * Room name, set only by onEvent(SelectMeetingRoomEvent); the save check reads this field
     * rather than the text of tv_meeting_room.
     */
    private String mBoardRoom;
    /**
     * 会议室id
     */
    private String mBoardRoomId;

    /**
     * Stays null until the type request succeeds; the type popup treats null as an empty list.
     */
    private List<MobileDiscuss.ListMeetingType> mListMeetingTypes;

    /**
     * Puts no extras on the intent, so every launch opens an empty form with a new uuid.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddOrEditMeetingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The chosen persons come back in onEvent(SelectEmailPersonEvent).
     */
    @OnClick({R.id.tv_other_person})
    public void clickOtherPerson(View view) {
        SelectorPersonActivity.startActivity(view.getContext(), SelectorPersonActivity.TYPE_MEETING);
    }

    @Override
    public void initView() {
        setTitleBarTitle("新建会议");

        // Without this registration neither onEvent method would receive the room or person
        // selection posted by the other screens.
        EventBus.getDefault().register(this);

        mUuid = UUID.randomUUID().toString().replace("-", "");

        // The right text of the title bar is relabelled and turned into the save action.
        titleBarView.getTitleRightTextView().setText("保存");
        titleBarView.getTitleRightTextView().setVisibility(View.VISIBLE);
        titleBarView.getTitleRightTextView().setTextColor(Color.parseColor("#666666"));
        titleBarView.getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run top to bottom and each returns after its toast, so one tap shows at
                // most one message, for the first empty field.
                if (ValidateUtil.isEmpty(et_meeting_name.getText().toString())) {
                    ToastUtil.showShort("请输入会议名称！");
                    return;
                }
                // The status has no text field to check, so the -1 sentinel stands in for "not
                // chosen".
                if (mMeetingState == -1) {
                    ToastUtil.showShort("请选择会议状态！");
                    return;
                }
                if (ValidateUtil.isEmpty(tv_start_time.getText().toString())) {
                    ToastUtil.showShort("请输入会议开始时间！");
                    return;
                }
                if (ValidateUtil.isEmpty(tv_start_time.getText().toString())) {
                    ToastUtil.showShort("请输入会议开始时间！");
                    return;
                }
                if (ValidateUtil.isEmpty(tv_end_time.getText().toString())) {
                    ToastUtil.showShort("请输入会议结束时间！");
                    return;
                }
                // A room counts only when it was picked through the selection screen, because only
                // the event handler sets mBoardRoom.
                if (ValidateUtil.isEmpty(mBoardRoom)) {
                    ToastUtil.showShort("请输选择会议室！");
                    return;
                }
                if (ValidateUtil.isEmpty(et_address.getText().toString())) {
                    ToastUtil.showShort("请输入会议室地址！");
                    return;
                }
                if (ValidateUtil.isEmpty(tv_phone.getText().toString())) {
                    ToastUtil.showShort("请输入联系电话！");
                    return;
                }
                // Only emptiness is checked here, not whether the text is a number.
                if (ValidateUtil.isEmpty(tv_join_count.getText().toString())) {
                    ToastUtil.showShort("请输入参会人数！");
                    return;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Shows the time at which initData ran, not a value from the server.
        tv_create_time.setText(TimeUtils.getNowData());

        mTvMeetingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> data = new ArrayList<>();
                // The label order matches the codes set below, so picking the third label gives
                // mMeetingState 3.
                data.add("未完成");
                data.add("取消会议");
                data.add("改期");
                data.add("已完成");
                XPopupUtil.showList(v.getContext(), "会议状态", data, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Matching is done on the label text, not on position; each of the four
                        // labels has a branch, so every pick sets a code.
                        if ("未完成".equals(text)) {
                            mMeetingState = 1;
                        } else if ("取消会议".equals(text)) {
                            mMeetingState = 2;
                        } else if ("改期".equals(text)) {
                            mMeetingState = 3;
                        } else if ("已完成".equals(text)) {
                            mMeetingState = 4;
                        }
                        mTvMeetingStatus.setText(text);

                    }
                });

            }
        });

        tv_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XPopupUtil.showTimePicker(v.getContext(), new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View view) {
                        // DateUtil.getTime turns the confirmed Date into the text that the save
                        // check later tests for emptiness.
                        tv_start_time.setText(DateUtil.getTime(date));
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }
                });
            }
        });
        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XPopupUtil.showTimePicker(v.getContext(), new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View view) {
                        // Filled the same way as the start time; the two values are not compared
                        // with each other.
                        tv_end_time.setText(DateUtil.getTime(date));
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }
                });
            }
        });

        mMeetingType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on every tap, so it reflects whatever types have arrived by
                // then.
                List<String> data = new ArrayList<>();
                // types arrive asynchronously and may not be loaded yet
                if (mListMeetingTypes != null) {
                    for (MobileDiscuss.ListMeetingType listMeetingType : mListMeetingTypes) {
                        data.add(listMeetingType.typeName);
                    }
                }
                XPopupUtil.showList(v.getContext(), "会议类型", data, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        // Only the type name is shown; no id of the chosen type is stored in a
                        // field.
                        mMeetingType.setText(text);
                    }
                });
            }
        });

        // Asynchronous: taps on the type field before this succeeds open an empty list.
        MeetingModel.mobileDiscussion(mUuid, new XHttpCallBack<ApiResponseBase<MobileDiscuss>>() {
            @Override
            public void onSuccess(ApiResponseBase<MobileDiscuss> baseBean, int id) {
                if (ValidateUtil.isNotEmpty(baseBean)) {
                    // Each success replaces the whole cached list with the server's
                    // listMeetingType.
                    mListMeetingTypes = baseBean.data.listMeetingType;
                }
            }

            @Override
            public void onFailure() {

            }
        });

        tv_meeting_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen room arrives later through onEvent(SelectMeetingRoomEvent).
                SelectMeetingRoomActivity.startActivity(v.getContext());
            }
        });

        tv_accountOrganName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tv_serviceOrganName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_or_edit_meeting;
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectMeetingRoomEvent event) {
        tv_meeting_room.setText(event.meetingRoom.roomName);
        // Name and id are set together from the same event, so they always describe the same room.
        mBoardRoom = event.meetingRoom.roomName;
        mBoardRoomId = event.meetingRoom.id;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectEmailPersonEvent event) {
        tv_other_person.setText(event.selectName);
        // The organ ids are kept in the view's tag rather than its text, so any code that needs
        // them must read getTag.
        tv_other_person.setTag(event.selectOrganId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Ends the registration made in initView so the bus no longer holds this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
