/*
 * Loads one meeting's details by id and shows them in an inflated form that can be editable or
 * read-only. setData starts the request through MeetingModel, and on success showDetail copies the
 * model into the bound views and into cached id/name strings for the organs and units. The setTv*
 * and setJoinUnit setters replace those cached pairs. On save, MeetingDetailSaveModel.postSave
 * receives the pairs together with the view objects, and a successful save posts a
 * SaveMeetingDetialEvent on the default EventBus. View fields are bound by ButterKnife at
 * construction, unbound on detach and bound again on the next attach.
 */
package com.sysafen.anywher.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopupext.listener.TimePickerListener;
import com.sysafen.anywher.R;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.meeting.activity.manager.MeetingRoomSelectorActivity;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingEditDetailBean;
import com.sysafen.anywher.ui.meeting.bean.manager.MeetingRoomListBean;
import com.sysafen.anywher.ui.meeting.bean.manager.SelectMeetingPerson;
import com.sysafen.anywher.ui.meeting.event.SaveMeetingDetialEvent;
import com.sysafen.anywher.ui.meeting.fragment.manager.MeetingDetailFragment;
import com.sysafen.anywher.ui.meeting.model.MeetingDetailSaveModel;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.ui.meeting.selector.SelectMeetingPersonActivity;
import com.sysafen.anywher.ui.meeting.selector.SelectMeetingUnitActivity;
import com.sysafen.anywher.ui.meeting.utils.MeetingUtils;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.utils.XPopupUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MeetingDetialForm extends LinearLayout {
    @BindView(R.id.meeting_room_selector)
    TextView meeting_room_selector;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.bt_account_person_edit)
    TextView btAccountPersonEdit;
    @BindView(R.id.tv_account_person)
    TextView tvAccountPerson;
    @BindView(R.id.bt_service_person_edit)
    TextView btServicePersonEdit;
    @BindView(R.id.tv_service_person)
    TextView tvServicePerson;
    @BindView(R.id.bt_undertake_edit)
    TextView btUndertakeEdit;
    @BindView(R.id.tv_undertake)
    TextView tvUndertake;
    @BindView(R.id.bt_tv_attend_unit_edit)
    TextView bt_tv_attend_unit_edit;
    @BindView(R.id.tv_attend_unit)
    TextView tv_attend_unit;
    @BindView(R.id.bt_save)
    Button btSave;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.et_starttime)
    TextView etStarttime;
    @BindView(R.id.et_endtime)
    TextView etEndtime;

    @BindView(R.id.et_summary)
    EditText etSummary;
    @BindView(R.id.et_address)
    TextView etAddress;
    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.et_unit)
    EditText etUnit;
    @BindView(R.id.et_compere)
    EditText etCompere;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_other_person)
    EditText etOtherPerson;
    @BindView(R.id.notNull_1)
    TextView notNull1;
    @BindView(R.id.notNull_2)
    TextView notNull2;
    @BindView(R.id.notNull_3)
    TextView notNull3;
    @BindView(R.id.notNull_4)
    TextView notNull4;
    @BindView(R.id.notNull_5)
    TextView notNull5;
    @BindView(R.id.notNull_6)
    TextView notNull6;
    @BindView(R.id.notNull_7)
    TextView notNull7;
    @BindView(R.id.notNull_8)
    TextView notNull8;
    @BindView(R.id.notNull_9)
    TextView notNull9;

    //短信通知
    @BindView(R.id.cb_duanxin)
    CheckBox cb_duanxin;
    @BindView(R.id.cb_tongyi_che)
    CheckBox cb_tongyi_che;

    @BindView(R.id.et_jiezhi_time)
    TextView et_jiezhi_time;


    private Context mContext;
    private Unbinder unbinder;
    /**
     * Each id/name pair starts as an empty string, so a save before any load or selection sends
     * empty values rather than null; showDetail and the setters below always overwrite both halves
     * of a pair together.
     */
    private String mAccountOrganId="";
    private String mAccountOrganName="";
    private String mServiceOrganId="";
    private String mServiceOrganName="";
    private String mUndertakeUnitName="";
    private String mUndertakeUnitId="";
    private String mJoinUnitName="";
    private String mJoinUnitId="";
    private String mId="";
    /**
     * Edit flag from setData; it decides, through setDetailEnabled, whether inputs accept changes.
     */
    private boolean mCheck=false;
   /**
    * Holds the last loaded detail response and is replaced on each successful load.
    */
   private  MeetingEditDetailBean mDetail;
    private MeetingDetailFragment fragment;
    /**
     * Option labels for the two dropdowns opened in click: three meeting types and four statuses,
     * written as text into tv_type and tv_status.
     */
    private String[] type = {"常务会议", "普通会议" ,"市长办公室会议"};
    private String[] status = {"未完成", "已完成", "改期" ,"取消会议"};
    private Map<String, List<SelectMeetingPerson>> mSelectData;

    /**
     * All three constructors route through initCreate, so the form is inflated and bound however
     * the view is created.
     */
    public MeetingDetialForm(Context context) {
        super(context);
        initCreate(context);
    }


    public MeetingDetialForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCreate(context);
    }

    public MeetingDetialForm(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initCreate(context);
    }

    private void initCreate(Context context) {
        mContext = context;
        addView(View.inflate(context, R.layout.view_edit_meeting_detail_form, null));
        unbinder = ButterKnife.bind(this);
    }
    /**
     * The room selector case in click starts its activity for a result from this fragment, so this
     * must be called before that button is tapped.
     */
    public void setParentFragment(MeetingDetailFragment fragment){
        this.fragment=fragment;
    }
    /**
     * The request is asynchronous, so the enabled state is applied right away and the field values
     * arrive later in showDetail. Passing false hides the edit buttons, required markers and save
     * button. Passing true afterwards re-enables the inputs but does not show those views again.
     */
    public void setData(String id,boolean isEdit){
        mId=id;
        mCheck=isEdit;
        getDetailMessage(mId);
        setDetailEnabled(mCheck);
    }
    /**
     * Clears and then sets the room name, and stores the whole bean as the view's tag, as
     * showDetail also does, so the tag and the text describe the same room; the address field is
     * overwritten with the room's address.
     */
    public void setTvRoom(MeetingRoomListBean.DataBean bean){
        tvRoom.setText("");
        tvRoom.setTag(bean);
        tvRoom.setText(bean.getRoomName());
        etAddress.setText(bean.address);
    }
    /**
     * These four setters each replace one cached id/name pair and show only the name; the id stays
     * in the field and reaches the server through postSave.
     */
    public void setTvAccountPerson(String name,String id){
        mAccountOrganName=name;
        mAccountOrganId=id;
        tvAccountPerson.setText(mAccountOrganName);
    }
    public void setTvServicePerson(String name,String id){
        mServiceOrganName=name;
        mServiceOrganId=id;
        tvServicePerson.setText(mServiceOrganName);
    }
    public void setTvUnit(String name,String id){
        mUndertakeUnitName=name;
        mUndertakeUnitId=id;
        tvUndertake.setText(mUndertakeUnitName);
    }
    public void setJoinUnit(String name,String id){
        mJoinUnitName=name;
        mJoinUnitId=id;
        tv_attend_unit.setText(mJoinUnitName);
    }

    /**
     * 获取会议详情信息
     */
    private void getDetailMessage(String id) {
        // One dialog per call, cancelled in both callbacks below.
        ProgressDialog loadingDialog = DialogUtil.showProgressDialog(mContext, "正在加载中...");
        loadingDialog.show();
        MeetingModel.getEditDetail(id, new XHttpCallBack<ApiResponseBase<MeetingEditDetailBean>>() {
            @Override
            public void onSuccess(ApiResponseBase<MeetingEditDetailBean> result, int requestId) {
                // The response data is kept in mDetail. showDetail reads getModel() from it to
                // fill every field.
                mDetail=result.data;
                loadingDialog.cancel();
                // etName works as a probe for whether the views are still bound: after detach it
                // is null, so a late response is stored in mDetail but not shown, avoiding writes
                // to unbound views.
                if (etName == null) {
                    return;
                }
                showDetail(mDetail);
            }

            @Override
            public void onFailure() {
                ToastUtils.show("获取会议信息失败");
                loadingDialog.cancel();
            }
        });
    }

    @OnClick({R.id.bt_account_person_edit, R.id.bt_save, R.id.bt_service_person_edit,R.id.meeting_room_selector
    ,R.id.tv_type,R.id.tv_status
    ,R.id.et_endtime,R.id.et_starttime,R.id.bt_undertake_edit,R.id.et_jiezhi_time,R.id.bt_tv_attend_unit_edit})
    public void click(View v) {
        // One handler serves every id listed in @OnClick; the case is chosen from the clicked
        // view's id.
        switch (v.getId()) {
            case R.id.meeting_room_selector:
                // Request code 1 is what the fragment receives in its result callback for the room
                // choice.
                MeetingRoomSelectorActivity.startActivityForResult(fragment, 1);
                break;
            case R.id.bt_account_person_edit:
                // Person and unit pickers are started from the view's context with a type constant
                // and no request code, so their choices do not come back through this method; the
                // setters above apply a selection to the form.
                SelectMeetingPersonActivity.startActivity(v.getContext(),SelectMeetingPersonActivity.TYPE_ACCOUNT);
                break;
            case R.id.bt_service_person_edit:
                SelectMeetingPersonActivity.startActivity(v.getContext(),SelectMeetingPersonActivity.TYPE_SERVICE);
                break;
            case R.id.bt_undertake_edit:
                SelectMeetingUnitActivity.startActivity(v.getContext(),"",SelectMeetingUnitActivity.TYPE_UNDERTAKE);
                break;
            case R.id.bt_tv_attend_unit_edit:
                SelectMeetingUnitActivity.startActivity(v.getContext(),"",SelectMeetingUnitActivity.TYPE_JOIN);
                break;
            case R.id.bt_save:
                // The same dialog is handed to postSave and cancelled in both callbacks below.
                ProgressDialog loadingDialog = DialogUtil.showProgressDialog(mContext, "正在加载中...");
                loadingDialog.show();
                // The views themselves are passed rather than their text, along with mId for the
                // meeting being edited and the cached organ and unit id/name pairs.
                MeetingDetailSaveModel.postSave( mId,  etName,
                         tv_type,  tv_status,
                         etStarttime, etEndtime,
                         etNumber,  etSummary,
                         tvRoom,  etAddress,  etUnit, etCompere,
                         etPhone,  etCount,  etOtherPerson,  mSelectData,
                         mAccountOrganId,  mAccountOrganName,  mServiceOrganId,  mServiceOrganName, cb_tongyi_che,
                        et_jiezhi_time,cb_duanxin
                        ,  etRemark,  mUndertakeUnitId,  mUndertakeUnitName,  mJoinUnitId,  mJoinUnitName,
                        loadingDialog, new XHttpCallBack<ApiResponseBase<String>>() {
                            @Override
                            public void onSuccess(ApiResponseBase<String> result, int id) {
                                loadingDialog.cancel();
                                // The save event is posted only when the response is flagged
                                // successful and its message equals one exact success text; any
                                // non-empty result still has its message toasted, whether or not
                                // it saved.
                                if(ValidateUtil.isNotEmpty(result)){
                                    if(result.success&&"保存成功".equals(result.message)){
                                        EventBus.getDefault().post(new SaveMeetingDetialEvent());
                                    }
                                    ToastUtil.showShort(result.message);
                                }
                                LogUtil.d("MeetingDetailSaveModel","result"+result);
                            }

                            @Override
                            public void onFailure() {
                                loadingDialog.cancel();
                                ToastUtils.show("保存失败");
                            }
                        });
                break;
            case R.id.tv_status:
                // PopSpinner builds a popup listing the status labels for tv_status; it is shown
                // below the view only when one was returned and it is not already showing.
                PopupWindow spinner = PopSpinner.getSpinner(getContext(), tv_status, status);
                if (spinner != null && !spinner.isShowing()) {
                    spinner.showAsDropDown(tv_status, 0, 0);
                }
                break;
            case R.id.tv_type:
                 // Reuses the spinner variable declared in the status case, since both cases share
                 // the switch's scope.
                 spinner = PopSpinner.getSpinner(getContext(), tv_type, type);
                if (spinner != null && !spinner.isShowing()) {
                    spinner.showAsDropDown(tv_type, 0, 0);
                }
                break;
            case R.id.et_jiezhi_time:
                // Only onTimeConfirm writes the field, formatted by DateUtil.getTime;
                // onTimeChanged is left empty, so scrolling the picker changes nothing until
                // confirmed.
                XPopupUtil.showTimePicker(v.getContext(), new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View view) {
                        et_jiezhi_time.setText(DateUtil.getTime(date));
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }
                });
                break;
                // Start and end times use the same picker pattern, each writing only its own
                // field.
                case R.id.et_starttime:
                XPopupUtil.showTimePicker(v.getContext(), new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View view) {
                        etStarttime.setText(DateUtil.getTime(date));
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }
                });
                break;
                case R.id.et_endtime:
                XPopupUtil.showTimePicker(v.getContext(), new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View view) {
                        etEndtime.setText(DateUtil.getTime(date));
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }
                });
                break;
        }

    }

    /**
     * @description 设置数据
     */
    private void showDetail(MeetingEditDetailBean data) {
        // Every text value passes through ValidateUtil.isNull before setText, and type and status
        // codes are turned into labels by MeetingUtils; data.getModel() is dereferenced without a
        // check, so data and its model must be non-null.
        LogUtil.e("MeetingDetialForm","data "+data);
        etName.setText(ValidateUtil.isNull(data.getModel().getMeetingName()));
        tv_type.setText(MeetingUtils.getMeetingType(data.getModel().getMeetingType()));
        tv_status.setText(MeetingUtils.getMeetingStatus(data.getModel().getMeetingState()));
        etStarttime.setText(ValidateUtil.isNull(data.getModel().getStartTime()));
        etEndtime.setText(ValidateUtil.isNull(data.getModel().getEndTime()));
        etNumber.setText(ValidateUtil.isNull(data.getModel().getMeetingNum()));
        etSummary.setText(ValidateUtil.isNull(data.getModel().getMeetingSumNum()));
        // The room is rebuilt as a DataBean from the model's room id and name so tvRoom's tag has
        // the same type that setTvRoom stores; its address is not set, and the address field is
        // filled from the model instead.
        MeetingRoomListBean.DataBean room=new MeetingRoomListBean.DataBean();
        room.id=data.model.boardRoomId;
        room.roomName=data.model.boardRoom;
        tvRoom.setTag(room);
        tvRoom.setText(room.getRoomName());
        etAddress.setText(ValidateUtil.isNull(data.getModel().getAddress()));
        etUnit.setText(ValidateUtil.isNull(data.getModel().getDaiXunDanWei()));
        etCompere.setText(ValidateUtil.isNull(data.getModel().getEmcee()));
        etPhone.setText(ValidateUtil.isNull(data.getModel().getContact()));
        etCount.setText(ValidateUtil.isNull(data.getModel().getPartNum()));
        tvAccountPerson.setText(ValidateUtil.isNull(data.getModel().getAccountOrganName()));
        tvServicePerson.setText(ValidateUtil.isNull(data.getModel().getServiceOrganName()));

         tvUndertake.setText(ValidateUtil.isNull(data.getModel().undertakerOrganName));
        tv_attend_unit.setText(ValidateUtil.isNull(data.getModel().participantsName));
        // The cached pairs are reset from the loaded model, so a save with no new selections sends
        // back the loaded ids and names.
        mAccountOrganId = ValidateUtil.isNull(data.getModel().accountOrganId);
        mAccountOrganName = ValidateUtil.isNull(data.getModel().accountOrganName);
        mServiceOrganId = ValidateUtil.isNull((String) data.getModel().serviceOrganId);
        mServiceOrganName = ValidateUtil.isNull(data.getModel().serviceOrganName);
        mUndertakeUnitId = ValidateUtil.isNull(data.getModel().undertakerOrgan);
        mUndertakeUnitName = ValidateUtil.isNull(data.getModel().undertakerOrganName);
        mJoinUnitId = ValidateUtil.isNull(data.getModel().participantsId);
        mJoinUnitName = ValidateUtil.isNull(data.getModel().participantsName);
        etOtherPerson.setText(ValidateUtil.isNull(data.getModel().getOtherPersonnel()));
        et_jiezhi_time.setText(ValidateUtil.isNull(data.getModel().signEndTime));
        etRemark.setText(ValidateUtil.isNull(data.getModel().otherInfo));
        // A checkbox is ticked only when its flag is exactly "1"; null, empty or any other value
        // leaves it unticked. The SMS box follows note and the shared-car box follows unifyCar.
        if(ValidateUtil.isNotEmpty(data.getModel().note)&& "1".equals(data.getModel().note)){
            cb_duanxin.setChecked(true);
        }else{
            cb_duanxin.setChecked(false);
        }
        if(ValidateUtil.isNotEmpty(data.getModel().unifyCar)&& "1".equals(data.getModel().unifyCar)){
            cb_tongyi_che.setChecked(true);
        }else{
            cb_tongyi_che.setChecked(false);
        }
        if(ValidateUtil.isNotEmpty(data.getModel().note)&& "1".equals(data.getModel().note)){
            cb_duanxin.setChecked(true);
        }else{
            cb_duanxin.setChecked(false);
        }
    }
    /**
     * Text inputs, time fields and checkboxes follow isCheck both ways; the room, person and unit
     * buttons are never disabled here, only hidden, and only when isCheck is false.
     */
    private void setDetailEnabled(boolean  isCheck){
        etName.setEnabled(isCheck);
        tv_type.setEnabled(isCheck);
        tv_status.setEnabled(isCheck);
        etStarttime.setEnabled(isCheck);
        etEndtime.setEnabled(isCheck);
        etSummary.setEnabled(isCheck);
        etAddress.setEnabled(isCheck);
        etOtherPerson.setEnabled(isCheck);
        etUnit.setEnabled(isCheck);
        etCompere.setEnabled(isCheck);
        etPhone.setEnabled(isCheck);
        etCount.setEnabled(isCheck);
        etNumber.setEnabled(isCheck);
        etRemark.setEnabled(isCheck);
        et_jiezhi_time.setEnabled(isCheck);
        cb_duanxin.setEnabled(isCheck);
        cb_tongyi_che.setEnabled(isCheck);
        if(!isCheck){
            // In read-only mode the right-hand drawable of the two dropdown labels is replaced
            // with shape_024, and the left, top and bottom drawables are cleared.
            tv_type.setCompoundDrawablesWithIntrinsicBounds(null,null, getResources().getDrawable(R.drawable.shape_024),null);
            tv_status.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.shape_024),null);
            meeting_room_selector.setVisibility(GONE);
            btAccountPersonEdit.setVisibility(GONE);
            btUndertakeEdit.setVisibility(GONE);
            bt_tv_attend_unit_edit.setVisibility(GONE);

            btServicePersonEdit.setVisibility(GONE);
            // Required markers and the save button become INVISIBLE, so their space in the layout
            // stays, while the edit buttons above are GONE and collapse.
            notNull1.setVisibility(INVISIBLE);
            notNull2.setVisibility(INVISIBLE);
            notNull3.setVisibility(INVISIBLE);
            notNull4.setVisibility(INVISIBLE);
            notNull5.setVisibility(INVISIBLE);
            notNull6.setVisibility(INVISIBLE);
            notNull7.setVisibility(INVISIBLE);
            notNull8.setVisibility(INVISIBLE);
            notNull9.setVisibility(INVISIBLE);
            btSave.setVisibility(INVISIBLE);
        }
    }
    /**
     * Starts clazz from the parent fragment with the given request code, so setParentFragment must
     * have been called first.
     */
    private void mStartActivityForResult(Class clazz, int requestCode) {
        Intent mIntent = new Intent(getContext(), clazz);
        fragment.startActivityForResult(mIntent, requestCode);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initCreate already binds, so this only binds again after onDetachedFromWindow has set
        // unbinder to null.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding clears the bound view fields and click listeners, so nothing may touch the
        // views after detach; the next attach binds them again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
