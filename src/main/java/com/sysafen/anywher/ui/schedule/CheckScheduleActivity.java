/*
 * Shows one schedule entry passed in through the launching Intent along with a type code, and
 * decides whether the logged-in user may act on it. initViews fills the text views and hides the
 * action row unless the user is the creator or a member and the type is neither leader nor public.
 * The buttons either open EditScheduleActivity or call ScheduleModel to recall or delete the plan.
 * A successful call posts RefreshScheduleEvent and closes the screen, and the activity's own
 * subscription to that event closes it on any such event.
 */
package com.sysafen.anywher.ui.schedule;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.activity.NewBaseActivity;
import com.sysafen.anywher.base.bean.ApiResponseBase;
import com.sysafen.anywher.network.callback.XHttpCallBack;
import com.sysafen.anywher.ui.schedule.bean.DeletePlanResult;
import com.sysafen.anywher.ui.schedule.bean.PlanList;
import com.sysafen.anywher.ui.schedule.event.RefreshScheduleEvent;
import com.sysafen.anywher.ui.schedule.model.ScheduleModel;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.DialogUtil;
import com.sysafen.anywher.utils.LogUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckScheduleActivity extends NewBaseActivity {
    /**
     * Intent extra keys: startActivity writes them and initViews reads them back.
     */
    public static final String KEY_DATA = "key_data";
    public static final String KEY_TYPE = "key_type";
    /**
     * Type codes carried in KEY_TYPE. Any other value, including 0 when the extra is absent, is
     * handled like personal by clickEdit.
     */
    public static final int TYPE_PERSONAL = 1;
    public static final int TYPE_PUBLIC = 2;
    public static final int TYPE_LEADER = 3;
    public static final int TYPE_DRAFTS_LIST = 4;

    @BindView(R.id.tv_input_person)
    TextView tv_input_person;
    @BindView(R.id.tv_edit_time)
    TextView tv_edit_time;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_end_date)
    TextView tv_end_date;
    @BindView(R.id.bt_edit)
    TextView bt_edit;
    @BindView(com.lxj.xpopupext.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_member_show)
    TextView tv_member_show;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_plan_level)
    TextView tv_plan_level;
    @BindView(R.id.tv_plan_type)
    TextView tv_plan_type;
    @BindView(R.id.tv_ungent_level)
    TextView tv_ungent_level;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    private Unbinder unbinder;
    private PlanList.Datas mDatas;
    private int mType;
    /**
     * Set when the user's organ id matches the creator or one of the member ids. Together with
     * mType, it decides whether ll_edit is shown.
     */
    private boolean mIsShowEdit = false;

    /**
     * type: 1、个人日程;2、公共日程;3、领导日程;4、草稿
     *
     * @param context
     * @param data
     * @param type
     */
    public static void startActivity(Context context, PlanList.Datas data, int type) {
        Intent intent = new Intent(context, CheckScheduleActivity.class);
        intent.putExtra(KEY_DATA, data);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Leader and draft entries open the editor in leader-edit or normal-edit mode. Every other
     * type recalls the plan on the server instead.
     */
    @OnClick(R.id.bt_edit)
    public void clickEdit(View view) {
        if (mType == TYPE_LEADER) {
            EditScheduleActivity.startActivity(view.getContext(), EditScheduleActivity.TYPE_LEADER_EDIT, mDatas);
        } else if (mType == TYPE_DRAFTS_LIST) {
            EditScheduleActivity.startActivity(view.getContext(), EditScheduleActivity.TYPE_EDIT, mDatas);
        } else {
            ScheduleModel.recallPlan(mDatas.ID, new XHttpCallBack<ApiResponseBase<DeletePlanResult>>() {
                @Override
                public void onSuccess(ApiResponseBase<DeletePlanResult> deletePlanResultApiResponseBase, int id) {
                    // Only a non-empty response with a non-empty result counts as success.
                    // Anything else, like onFailure, leaves the screen open without a message.
                    if (ValidateUtil.isNotEmpty(deletePlanResultApiResponseBase) &&
                            ValidateUtil.isNotEmpty(deletePlanResultApiResponseBase.result)) {
                        ToastUtil.showShort("撤回成功");
                        // Posting before finish lets subscribed screens reload. This activity's
                        // own onDelete also receives the event and calls finish.
                        EventBus.getDefault().post(new RefreshScheduleEvent());
                        finish();
                    }
                }

                @Override
                public void onFailure() {

                }
            });

        }
    }

    @OnClick(R.id.log_image)
    public void clickBack(View v) {
        finish();
    }


    @OnClick(R.id.bt_delete)
    public void clickDelete(View view) {
        // Deletion runs only after the user confirms, and cancelling the dialog does nothing.
        DialogUtil.showConfirmationDialog(view.getContext(), "确认", "确认删除日程吗？", new DialogUtil.OnConfirmCallback() {
            @Override
            public void onConfirm() {
                ScheduleModel.deletePlan(mDatas.ID, new XHttpCallBack<ApiResponseBase<DeletePlanResult>>() {
                    @Override
                    public void onSuccess(ApiResponseBase<DeletePlanResult> deletePlanResultApiResponseBase, int id) {
                        if (ValidateUtil.isNotEmpty(deletePlanResultApiResponseBase) &&
                                ValidateUtil.isNotEmpty(deletePlanResultApiResponseBase.result)) {
                            ToastUtil.showShort("删除成功");
                            EventBus.getDefault().post(new RefreshScheduleEvent());
                            finish();
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });

            }

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }

    /**
     * Any RefreshScheduleEvent delivered on the main thread closes this screen, whoever posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelete(RefreshScheduleEvent event) {
        finish();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Views must be bound before the code below sets their text. The EventBus registration
        // here is undone in onDestroy.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mDatas = (PlanList.Datas) getIntent().getSerializableExtra(KEY_DATA);
        mType = getIntent().getIntExtra(KEY_TYPE, 0);
        // Reads the stored login record; its employeeOrganId is compared against the entry's
        // creator and member ids.
        LoginResult.UserInfo userInfo = (LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
        LogUtil.d("CheckScheduleActivity", "mDatas " + mDatas);
        String organId = userInfo.employeeOrganId;
        if (ValidateUtil.isNotEmpty(mDatas.CREATER_ID) && mDatas.CREATER_ID.equals(organId)) {
            mIsShowEdit = true;
        }
        // MEMBER_IDS is split on commas and compared by exact match. For example, "a,b,c" with
        // organId "b" sets the flag, while "a, b" would not, because of the space.
        if (ValidateUtil.isNotEmpty(mDatas.MEMBER_IDS)) {
            String[] member_ids = mDatas.MEMBER_IDS.split(",");
            for (String id : member_ids) {
                if (organId.equals(id)) {
                    mIsShowEdit = true;
                }
            }
        }
        // Leader and public entries hide the row regardless of the flag. The row therefore stays
        // visible only for other types when the user is the creator or a member.
        if (mType == TYPE_LEADER || mType == TYPE_PUBLIC || !mIsShowEdit) {
            ll_edit.setVisibility(View.GONE);
        }
        // For drafts the button is relabelled to edit, matching clickEdit opening the editor
        // instead of recalling.
        if (mType == TYPE_DRAFTS_LIST) {
            bt_edit.setText("编 辑");
        }
        tv_input_person.setText(mDatas.CREATER_NAME);
        tv_edit_time.setText(mDatas.LAST_MODIFY_TIME);
        tv_title.setText(mDatas.TITLE);
        tv_remark.setText(mDatas.REMARK);
        tv_end_date.setText(mDatas.END_DATE);
        tv_start_date.setText(mDatas.START_DATE);
        tv_content.setText(mDatas.CONTENT);
        tv_member_show.setText(mDatas.MEMBER_SHOW);
        // Codes "0" and "1" map to labels. Any other value, including null, leaves the layout's
        // default text in place.
        if ("0".equals(mDatas.PLAN_LEVEL)) {
            tv_plan_level.setText("重要程度（正常）");
        } else if ("1".equals(mDatas.PLAN_LEVEL)) {
            tv_plan_level.setText("重要程度（重要）");
        }
        if ("0".equals(mDatas.URGENT_LEVEL)) {
            tv_ungent_level.setText("紧急程度（正常）");
        } else if ("1".equals(mDatas.URGENT_LEVEL)) {
            tv_ungent_level.setText("紧急程度（紧急）");
        }
        if ("0".equals(mDatas.PLAN_TYPE)) {
            tv_plan_type.setText("人员计划");
        } else if ("1".equals(mDatas.PLAN_TYPE)) {
            tv_plan_type.setText("部门计划");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields and click listeners. Unregistering stops events from
        // reaching the destroyed activity.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_schedule;
    }

    @Override
    public void initData() {

    }
}
