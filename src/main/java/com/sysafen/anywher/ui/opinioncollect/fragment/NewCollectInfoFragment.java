/*
 * Collects the input for a new opinion-solicitation form and turns it into a CollectInfoBean when
 * the host asks for it. initData fills the press start time with the current time, attaches
 * pickers to the date and unit fields, and paints the first character of five labels red. The two
 * unit pickers open other activities and report back through the @Subscribe handlers, which run on
 * the main thread. Those handlers fill the unit fields and remember the chosen organ id. getForm
 * checks the required fields in a fixed order, stops at the first empty one with a toast and null,
 * and otherwise copies every field into one reused bean.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.sysafen.anywher.R;
import com.sysafen.anywher.base.fragment.BaseInitFragment;
import com.sysafen.anywher.ui.meeting.event.SelectMeetingUnit;
import com.sysafen.anywher.ui.meeting.selector.SelectMeetingUnitActivity;
import com.sysafen.anywher.ui.opinioncollect.SelectCollectUnitActivity;
import com.sysafen.anywher.ui.opinioncollect.bean.CollectInfoBean;
import com.sysafen.anywher.ui.opinioncollect.bean.OpinionCollectBean;
import com.sysafen.anywher.ui.opinioncollect.event.SelectCollectUnitEvent;
import com.sysafen.anywher.ui.user.bean.LoginResult;
import com.sysafen.anywher.utils.Constants;
import com.sysafen.anywher.utils.DateUtil;
import com.sysafen.anywher.utils.SharedPreferencesUtils;
import com.sysafen.anywher.utils.ToastUtil;
import com.sysafen.anywher.utils.ValidateUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewCollectInfoFragment extends BaseInitFragment {

    /**
     * et_title and sp_urgent use ids from the apptest R class, and tv_title uses an id from the
     * xpopupext R class, so the layout must contain all of those ids.
     */
    @BindView(com.sysafen.anywher.apptest.R.id.et_title)
    EditText et_title;
    @BindView(R.id.tv_dispatch_unit)
    TextView tv_dispatch_unit;
    @BindView(R.id.et_dispatch_word_size)
    EditText et_dispatch_word_size;
    @BindView(R.id.et_registrant)
    TextView et_registrant;
    @BindView(R.id.et_collect_end_time)
    TextView et_collect_end_time;
    @BindView(R.id.et_unit_opinion)
    EditText et_unit_opinion;
    @BindView(R.id.et_solicitUnitName)
    TextView et_solicitUnitName;
    @BindView(R.id.et_solicitPressBeginTime)
    TextView et_solicitPressBeginTime;
    @BindView(R.id.et_solicitPressInterval)
    EditText et_solicitPressInterval;
    @BindView(R.id.et_solicitPressNum)
    EditText et_solicitPressNum;
    @BindView(R.id.cb_sms_alert)
    CheckBox cb_sms_alert;

    @BindView(com.sysafen.anywher.apptest.R.id.sp_urgent)
    Spinner sp_urgent;
    @BindView(com.lxj.xpopupext.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_urgent_degree)
    TextView tv_urgent_degree;
    @BindView(R.id.tv_collect_unit)
    TextView tv_collect_unit;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_urgent)
    TextView tv_urgent;


    /**
     * A single bean is created in initViews and refilled by every getForm call, so callers always
     * get the same instance. A call that stops partway still leaves any fields it set before
     * stopping.
     */
    private CollectInfoBean mTempCollectInfoBean;
    OpinionCollectBean mData;

    /**
     * These are set only by the SelectCollectUnitEvent handler. getForm treats an empty mOrganId
     * as "no unit chosen", even if et_solicitUnitName shows text.
     */
    private String mOrganId, mOrganName;


    public static NewCollectInfoFragment newInstance() {
        Bundle args = new Bundle();
        NewCollectInfoFragment fragment = new NewCollectInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_collect_info;
    }

    @Override
    protected void initViews(View mView) {
        mTempCollectInfoBean = new CollectInfoBean();

    }

    @Override
    protected void initData() {

        // Prefills the press start with the current date and time. The user can replace it through
        // the picker attached in setFormClick.
        et_solicitPressBeginTime.setText(DateUtil.getNowDateTime());

        setFormClick();
        setTextColor();

    }

    /**
     * Colors only index 0 of each label red; for a five-character label, the range 0 to 1 is red
     * and the other four characters keep their color. SPAN_EXCLUSIVE_EXCLUSIVE keeps the color
     * from spreading to text inserted at either edge. Each label needs at least one character, or
     * setSpan throws.
     */
    private void setTextColor() {
        SpannableStringBuilder builder = new SpannableStringBuilder(tv_title.getText().toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_title.setText(builder);


        builder = new SpannableStringBuilder(tv_urgent_degree.getText().toString());
        redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_urgent_degree.setText(builder);


        builder = new SpannableStringBuilder(tv_collect_unit.getText().toString());
        redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_collect_unit.setText(builder);

        builder = new SpannableStringBuilder(tv_start_time.getText().toString());
        redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_start_time.setText(builder);

        builder = new SpannableStringBuilder(tv_end_time.getText().toString());
        redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_end_time.setText(builder);

    }


    /**
     * Both date fields use showDataPickDialog, while the press start uses
     * showCollectDataTimePickDialog. Each picker writes its chosen string straight back into the
     * field that was clicked.
     */
    private void setFormClick() {
        tv_dispatch_unit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens unit selection with an empty string and TYPE_UNDERTAKE. The choice comes
                // back as a SelectMeetingUnit event, handled further down.
                SelectMeetingUnitActivity.startActivity(v.getContext(), "", SelectMeetingUnitActivity.TYPE_UNDERTAKE);
            }
        });
        // et_registrant holds the collection start date. getForm copies it into solicitStartTime.
        et_registrant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDataPickDialog(v.getContext(), new DateUtil.SelectDataListener() {
                    @Override
                    public void pickData(String time) {
                        et_registrant.setText(time);
                    }
                });

            }
        });
        et_collect_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showDataPickDialog(v.getContext(), new DateUtil.SelectDataListener() {
                    @Override
                    public void pickData(String time) {
                        et_collect_end_time.setText(time);
                    }
                });
            }
        });
        et_solicitPressBeginTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateUtil.showCollectDataTimePickDialog(v.getContext(), new DateUtil.SelectDataListener() {
                    @Override
                    public void pickData(String time) {
                        et_solicitPressBeginTime.setText(time);
                    }
                });
            }
        });
        et_solicitUnitName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen unit arrives later as a SelectCollectUnitEvent, not as a return
                // value.
                SelectCollectUnitActivity.startActivity(v.getContext());
            }
        });

    }


    /**
     * Stores both the name and the id. The id is what getForm checks and submits as solicitUnit.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectCollectUnitEvent event) {
        et_solicitUnitName.setText(event.organName);
        mOrganName = event.organName;
        mOrganId = event.organId;
    }


    /**
     * Only the display text is set here. getForm later reads this text as solicitAppointLaunch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectMeetingUnit meetingDepartment) {
        tv_dispatch_unit.setText(meetingDepartment.selectName);
    }




    /**
     * The required checks run in this order: title, collecting unit id, start time, end time. The
     * first empty one shows a toast and returns null. The optional fields after that are copied as
     * raw text and may be empty.
     */
    public CollectInfoBean getForm() {
        if (ValidateUtil.isNotEmpty(et_title.getText().toString())) {
            mTempCollectInfoBean.solicitTitle = et_title.getText().toString();
        } else {
            ToastUtil.showShort("征集标题不能为空！");
            return null;
        }
        if (ValidateUtil.isNotEmpty(mOrganId)) {
            mTempCollectInfoBean.solicitUnitName = et_solicitUnitName.getText().toString();
            mTempCollectInfoBean.solicitUnit = mOrganId;
        } else {
            ToastUtil.showShort("征集单位不能为空！");
            return null;
        }
        if (ValidateUtil.isNotEmpty(et_registrant.getText().toString())) {
            mTempCollectInfoBean.solicitStartTime = et_registrant.getText().toString();
        } else {
            ToastUtil.showShort("征集起始时间不能为空！");
            return null;
        }
        if (ValidateUtil.isNotEmpty(et_collect_end_time.getText().toString())) {
            mTempCollectInfoBean.solicitEndTime = et_collect_end_time.getText().toString();
        } else {
            ToastUtil.showShort("征集结束时间不能为空！");
            return null;
        }
        // The spinner's selected item is cast to String, so its adapter must supply String items.
        mTempCollectInfoBean.solicitJJCD = (String) sp_urgent.getSelectedItem();
        mTempCollectInfoBean.solicitFwzh = et_dispatch_word_size.getText().toString();
        mTempCollectInfoBean.solicitSendOpinion = et_unit_opinion.getText().toString();
        mTempCollectInfoBean.pressBeginTime = et_solicitPressBeginTime.getText().toString();
        mTempCollectInfoBean.pressNum = et_solicitPressNum.getText().toString();
        mTempCollectInfoBean.pressInterval = et_solicitPressInterval.getText().toString();

        // If the dispatch unit is empty, the value falls back to the logged-in user's
        // corporationOrganName read from shared preferences. That stored user info must exist at
        // this point.
        String dispatchUnit = tv_dispatch_unit.getText().toString();
        if (ValidateUtil.isNotEmpty(dispatchUnit)) {
            mTempCollectInfoBean.solicitAppointLaunch = dispatchUnit;
        } else {
            LoginResult.UserInfo userInfo = (LoginResult.UserInfo) SharedPreferencesUtils.getObject(Constants.KEY_USER_INFO);
            mTempCollectInfoBean.solicitAppointLaunch = userInfo.corporationOrganName;
        }
        // The status is compared with the literal "正在征集" before being replaced by a code. That
        // text becomes "1", and anything else, including null, becomes "0".
        if ("正在征集".equals(mTempCollectInfoBean.solicitStatus)) {
            mTempCollectInfoBean.solicitStatus = "1";
        } else {
            mTempCollectInfoBean.solicitStatus = "0";
        }

        return mTempCollectInfoBean;
    }


}
