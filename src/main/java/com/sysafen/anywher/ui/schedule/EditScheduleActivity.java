/*
 * A form for creating or editing a schedule entry. startActivity passes a type and an optional
 * PlanList.Datas. initView registers with EventBus and reads both extras, and initData relies on
 * them to prefill the form and wire the range spinner. Picker screens reply through EventBus:
 * onSelectPersonEvent and onSelectOpenRangeEvent show the picked names and keep the organ ids as
 * view tags. clickSave reads those tags, checks the form and calls either savePlan or updatePlan;
 * on success it posts RefreshScheduleEvent and finishes. The EventBus registration lasts from
 * initView until onDestroy.
 */
package com.sysafen.anywher.ui.schedule;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.BaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.document.SelectorPersonActivity;
import com.sysafen.anywher.ui.schedule.bean.AddScheduleResult;
import com.sysafen.anywher.ui.schedule.bean.PlanList;
import com.sysafen.anywher.ui.schedule.event.RefreshScheduleEvent;
import com.sysafen.anywher.ui.schedule.event.SelectEmailPersonEvent;
import com.sysafen.anywher.ui.schedule.event.SelectOpenRangeEvent;
import com.sysafen.anywher.ui.schedule.model.ScheduleModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.dialog.DateTimeDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Arrays;

public class EditScheduleActivity extends BaseActivity {

    /**
     * Intent extra keys that startActivity writes and initView reads back.
     */
    public static String KEY_TYPE = "key_type";
    public static String KEY_DATA = "key_data";
    /**
     * Values for the KEY_TYPE extra. TYPE_EDIT and TYPE_LEADER_EDIT are handled the same way in
     * this class.
     */
    public static int TYPE_NEW = 0;
    public static int TYPE_EDIT = 1;
    public static int TYPE_LEADER_EDIT = 2;
    @BindView(R.id.tv_other_person)
    TextView mTvOtherPerson;
    @BindView(R.id.tv_input_person)
    TextView mTvInputPerson;
    @BindView(R.id.tv_select_join)
    TextView tv_select_join;
    @BindView(R.id.tv_edit_time)
    TextView mTvEditTime;
    @BindView(com.sysafen.anywher.apptest.R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_start_date)
    TextView et_start_date;
    @BindView(R.id.et_end_date)
    TextView et_end_date;
    @BindView(R.id.et_join_person)
    EditText et_join_person;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.sp_plan_level)
    Spinner sp_plan_level;
    @BindView(R.id.sp_urgent_level)
    Spinner sp_urgent_level;
    @BindView(R.id.sp_range)
    Spinner sp_range;
    /**
     * Falls back to 0, which is TYPE_NEW, when the extra is missing.
     */
    private int mType;
    /**
     * Entry being edited. It is null for a new entry, and clickSave then uses savePlan.
     */
    private PlanList.Datas mDatas;
    //选择范围的其他模式 true开启,false关闭
    private boolean mIsSelectOtherModel = false;

    /**
     * data may be null when type is TYPE_NEW. initView reads it back with getSerializableExtra.
     */
    public static void startActivity(Context context, int type, PlanList.Datas data) {
        Intent intent = new Intent(context, EditScheduleActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_DATA, data);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_schedule;
    }

    @Override
    public void initView() {
        // Must run before any picker screen posts its result, or the event is missed. onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        mType = getIntent().getIntExtra(KEY_TYPE, 0);
        mDatas = (PlanList.Datas) getIntent().getSerializableExtra(KEY_DATA);
    }

    @Override
    public void initData() {
        // The form is prefilled only when editing with data present. An edit type without data
        // gets a blank form titled as new and saves through savePlan like a new one. The join
        // picker is hidden because updatePlan does not send participants.
        if ((mType == TYPE_EDIT || mType == TYPE_LEADER_EDIT) && ValidateUtil.isNotEmpty(mDatas)) {
            et_title.setText(mDatas.TITLE);
            et_start_date.setText(mDatas.START_DATE);
            et_end_date.setText(mDatas.END_DATE);
            et_content.setText(mDatas.CONTENT);
            et_join_person.setText(mDatas.MEMBER_SHOW);
            et_remark.setText(mDatas.REMARK);
            // The spinners' entries are in code order. A range of picked organs ("4") keeps the first
            // entry, as an update sends no organs.
            sp_plan_level.setSelection("1".equals(mDatas.PLAN_LEVEL) ? 1 : 0);
            sp_urgent_level.setSelection("1".equals(mDatas.URGENT_LEVEL) ? 1 : 0);
            sp_range.setSelection(Math.max(0, Arrays.asList("0", "1", "2", "3").indexOf(mDatas.SCOPE_TYPE)));
            tv_select_join.setVisibility(View.INVISIBLE);
            setTitleBarTitle("编辑日程");
        } else {
            setTitleBarTitle("新建日程");
        }
        // Final so the spinner listener can use it. Spinner positions are looked up in this array,
        // so it must list the same entries as sp_range.
        final String[] rangeArr = getResources().getStringArray(R.array.scopeTypeArr);
        //默认填写当前人
        LoginResult lgoinResult = (LoginResult) SharedPreferencesUtils.getObject(Constants.KEY_LGOIN_RESULT);
        // With no stored login result, the input-person field stays blank.
        if (ValidateUtil.isNotEmpty(lgoinResult)) {
            mTvInputPerson.setText(lgoinResult.userInfo.userName);
        }
        //填写当前时间
        mTvEditTime.setText(DateUtil.getNowDateTimeSchedule());
        // Choosing "其他" swaps the spinner for mTvOtherPerson and opens the range picker, whose result
        // arrives in onSelectOpenRangeEvent. A Spinner also reports its initial selection, so
        // entry 0 must not be "其他" or the picker would open on launch.
        sp_range.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (rangeArr[position].equals("其他")) {
                    mIsSelectOtherModel = true;
                    mTvOtherPerson.setVisibility(View.VISIBLE);
                    sp_range.setVisibility(View.GONE);
                    SelectorPersonActivity.startActivity(view.getContext(), SelectorPersonActivity.TYPE_RANGE);
                } else {
                    mIsSelectOtherModel = false;
                    mTvOtherPerson.setVisibility(View.GONE);
                    sp_range.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Tapping the other-range text leaves "其他" mode. It resets the spinner to entry 0 and
        // opens its dropdown so a new range can be chosen. The old ids stay in the tag until
        // clickSave clears them.
        mTvOtherPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsSelectOtherModel = false;
                sp_range.setSelection(0);
                sp_range.performClick();
                mTvOtherPerson.setVisibility(View.GONE);
                sp_range.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick(R.id.tv_select_join)
    public void clickSelect(View v) {
        // The result comes back as SelectEmailPersonEvent.
        SelectorPersonActivity.startActivity(v.getContext(), SelectorPersonActivity.TYPE_RICHENG);
    }

    @OnClick(R.id.et_start_date)
    public void clickStartDate(View v) {
        DateTimeDialog.showPickerDialog(v.getContext(), et_start_date);
    }

    @OnClick(R.id.et_end_date)
    public void clickEndDate(View v) {
        DateTimeDialog.showPickerDialog(v.getContext(), et_end_date);
    }

    /**
     * Runs on the main thread, so it can touch views. The ids kept in the tag are sent as
     * participant ids by savePlan only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPersonEvent(SelectEmailPersonEvent event) {
        et_join_person.setText(event.selectName);
        et_join_person.setTag(event.selectOrganId);
    }

    /**
     * Fills the text shown while the "其他" range is active. The tag carries the picked organ ids to
     * savePlan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectOpenRangeEvent(SelectOpenRangeEvent event) {
        mTvOtherPerson.setText(event.selectName);
        mTvOtherPerson.setTag(event.selectOrganId);
    }

    /**
     * Each check returns on its first failure, so only one toast appears even though toast is
     * appended to. The dates, content and remark are not checked.
     */
    @OnClick(R.id.bt_save)
    public void clickSave(View v) {
        String title= et_title.getText().toString();
        String toast="";
        if (ValidateUtil.isEmpty(title)) {
             toast+="标题不能为空！";
             ToastUtil.showShort(toast);
            return;
        }
        String join_person = et_join_person.getText().toString();
        if (ValidateUtil.isEmpty(join_person)) {
            toast+="参与人员不能为空！";
            ToastUtil.showShort(toast);
            return;
        }
        String startData = (String) et_start_date.getText();
        String endData = et_end_date.getText().toString();
        String content = et_content.getText().toString();
        String remark = et_remark.getText().toString();
        //非其他模式时,清空其他tag
        if (!mIsSelectOtherModel) {
            // Stops ids from an abandoned "其他" pick being sent. For example, picking "其他",
            // choosing organs and then tapping the text to switch back leaves a stale tag that
            // this line removes.
            mTvOtherPerson.setTag(null);
        }
        // Only a new entry, or an edit without data, sends participant ids and other-range ids.
        // An update sends mDatas.ID plus the form fields.
        if (mType == TYPE_NEW || mDatas == null) {
            // The spinners' selected labels are sent as strings. The other-range tag goes through
            // as null when nothing was picked.
            ScheduleModel.savePlan(title, startData, endData, (String) sp_plan_level.getSelectedItem(),
                    (String) sp_urgent_level.getSelectedItem(), (String) sp_range.getSelectedItem(), mTvOtherPerson.getTag() != null ? (String) mTvOtherPerson.getTag() : null,
                    content, (String) et_join_person.getTag(), join_person, remark, new XHttpCallBack<ApiResponseBase<AddScheduleResult>>() {
                        @Override
                        public void onSuccess(ApiResponseBase<AddScheduleResult> result, int id) {
                            // A null result or status false shows the failure toast and keeps the
                            // form open. onFailure below does nothing, so a network failure shows
                            // no message.
                            if (ValidateUtil.isNotEmpty(result) && result.status) {
                                ToastUtil.showShort("新增日程成功！");
                                EventBus.getDefault().post(new RefreshScheduleEvent());
                                EditScheduleActivity.this.finish();
                            } else {
                                ToastUtil.showShort("新增日程失败！");
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
        } else {
            //编辑接口
            ScheduleModel.updatePlan(mDatas.ID, title, startData, endData, (String) sp_plan_level.getSelectedItem(),
                    (String) sp_urgent_level.getSelectedItem(), (String) sp_range.getSelectedItem(), content, remark, new XHttpCallBack<ApiResponseBase<AddScheduleResult>>() {
                        @Override
                        public void onSuccess(ApiResponseBase<AddScheduleResult> result, int id) {
                            if (ValidateUtil.isNotEmpty(result) && result.status) {
                                ToastUtil.showShort("修改日程成功！");
                                // Tells the schedule lists to reload before this screen closes.
                                EventBus.getDefault().post(new RefreshScheduleEvent());
                                EditScheduleActivity.this.finish();
                            } else {
                                ToastUtil.showShort("修改日程失败！");
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }
}
