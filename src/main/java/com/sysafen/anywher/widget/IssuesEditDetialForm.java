/*
 * Edits a meeting discussion record inside a RelativeLayout: the constructor inflates the form
 * layout and binds its views, setData fills them from an IssuesDetialBean and builds the
 * meeting-type choices, and click routes taps to dropdowns, date pickers or saving. Meeting types
 * are kept both as a name array for the dropdown and in meetingTypeMap keyed by id, so a stored id
 * can be shown as a name and a chosen name can be turned back into an id on save. setData has to
 * run before the type dropdown or save is used, because meetingType, detialBean and parentActivity
 * are only set there. The view binding is released on detach and made again on the next attach.
 */
package com.sysafen.anywher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sysafen.anywher.R;
import com.sysafen.anywher.ui.meeting.IssuesEditActivity;
import com.sysafen.anywher.ui.meeting.bean.issues.IssuesDetialBean;
import com.sysafen.anywher.ui.meeting.model.MeetingModel;
import com.sysafen.anywher.utils.ToastUtils;
import com.sysafen.anywher.utils.ValidateUtil;
import com.sysafen.anywher.widget.dialog.DateTimeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssuesEditDetialForm extends RelativeLayout {

    private Context mContext;
    private IssuesEditActivity parentActivity;
    private IssuesDetialBean detialBean;
    /**
     * Read in the field initializer, which runs after super(context, attrs), so resources are
     * available; these labels are the fixed choices for the state dropdown.
     */
    private String[] status = getResources().getStringArray(R.array.issuesState);
    /**
     * Names shown in the type dropdown, in the order of the bean's type list; stays null until
     * setData runs.
     */
    private String[] meetingType;
    /**
     * Maps a type id to its name; filled by getMeetingTypeList and never cleared, so entries from
     * an earlier setData call remain.
     */
    private Map<String,String> meetingTypeMap=new HashMap<>();

    public IssuesEditDetialForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    @BindView(R.id.et_huiyi_mingcheng)
    EditText etHuiyiMingcheng;
    @BindView(R.id.sp_zhuangtai)
    TextView spZhuangtai;
    @BindView(R.id.tv_kaishishijian)
    TextView tvKaishishijian;
    @BindView(R.id.tv_jieshu_shijian)
    TextView tvJieshuShijian;
    @BindView(R.id.et_fawen_danwei)
    EditText etFawenDanwei;
    @BindView(R.id.et_laiwen_zihao)
    EditText etLaiwenZihao;
    @BindView(R.id.sp_shanghui_leixing)
    TextView spShanghuiLeixing;
    @BindView(R.id.et_huibao_zhuti)
    EditText etHuibaoZhuti;
    @BindView(R.id.et_LaiWenDanWeiYiJian)
    EditText etLaiWenDanWeiYiJian;
    @BindView(R.id.et_YouGuanBuMenYiJian)
    EditText etYouGuanBuMenYiJian;
    @BindView(R.id.et_zhengfuban_xietiao)
    EditText etZhengfuban_xietiao;
    @BindView(R.id.et_NiBanYiJian)
    EditText etNiBanYiJian;
    @BindView(R.id.et_lingdao_pishi)
    EditText etLingdaoPishi;
    @BindView(R.id.et_HuiYiJueDing)
    EditText etHuiYiJueDing;
    @BindView(R.id.et_BeiZhu)
    EditText etBeiZhu;


    private Unbinder unbinder;

    /**
     * One handler for the five bound views, chosen by view id; tv_save has no field and is reached
     * only through this listener.
     */
    @OnClick({R.id.sp_zhuangtai, R.id.tv_kaishishijian, R.id.tv_jieshu_shijian, R.id.sp_shanghui_leixing, R.id.tv_save})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.sp_zhuangtai:
                // PopSpinner builds a dropdown from status, anchored on spZhuangtai; it is shown
                // below the anchor only when a popup came back and is not already showing.
                PopupWindow statusPopup = PopSpinner.getSpinner(getContext(), spZhuangtai, status);
                if (null != statusPopup && !statusPopup.isShowing()) {
                    statusPopup.showAsDropDown(spZhuangtai, 0, 0);
                }
                break;
            case R.id.sp_shanghui_leixing:
                //上报类型
                if (meetingType.length!=0){
                    PopupWindow typePopup = PopSpinner.getSpinner(getContext(), spShanghuiLeixing, meetingType);
                    if (null != typePopup && !typePopup.isShowing()) {
                        typePopup.showAsDropDown(spShanghuiLeixing, 0, 0);
                    }
                }
                break;
            case R.id.tv_kaishishijian:
                // The picker is given the TextView itself, so whatever it writes there is what
                // saveDiscussion later reads as the time.
                DateTimeDialog.showPickerDialog(v.getContext(), tvKaishishijian);
                break;
            case R.id.tv_jieshu_shijian:
                DateTimeDialog.showPickerDialog(v.getContext(), tvJieshuShijian);
                break;
            case R.id.tv_save:
                saveDiscussion();
                break;
            default:
                break;
        }
    }

    /**
     * The layout must be added before bind, because binding looks the views up among this view's
     * children.
     */
    private void init() {
        addView(View.inflate(mContext, R.layout.view_add_issues_detial_form, null));
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Stores the activity and bean for use by saveDiscussion, then copies each discussion field
     * into its view.
     */
    public void setData(IssuesEditActivity activity,IssuesDetialBean detialBean) {
        //赋值
        parentActivity=activity;
        this.detialBean=detialBean;
        // Must come before the meeting-type lookup below, because it is what fills meetingTypeMap.
        meetingType=getMeetingTypeList(this.detialBean);
        etHuiyiMingcheng.setText(this.detialBean.getDiscussion().getSubject());
        spZhuangtai.setText(this.detialBean.getDiscussion().getDiscussionState());//建议状态用服务器返回的
        // The start-time label is filled from getCreateTime, and that same label's text is sent
        // back as the start value on save.
        tvKaishishijian.setText(this.detialBean.getDiscussion().getCreateTime());
        tvJieshuShijian.setText(this.detialBean.getDiscussion().getEndTime());
        etFawenDanwei.setText(this.detialBean.getDiscussion().getDisOrgan());
        etLaiwenZihao.setText(this.detialBean.getDiscussion().getWordNo());

        // Only a type id present in the bean's list is shown; an unknown or missing id leaves the
        // label's existing text.
        if (meetingTypeMap.containsKey(this.detialBean.getDiscussion().getMeetingType())) {
            spShanghuiLeixing.setText(meetingTypeMap.get(this.detialBean.getDiscussion().getMeetingType()));
        }
        etHuibaoZhuti.setText(this.detialBean.getDiscussion().getReportSubjectUnit());
        etLaiWenDanWeiYiJian.setText(this.detialBean.getDiscussion().getSummary());
        etYouGuanBuMenYiJian.setText(this.detialBean.getDiscussion().getRelateDeptOpinion());
        etZhengfuban_xietiao.setText(this.detialBean.getDiscussion().getConcertOpinion());
        etNiBanYiJian.setText(this.detialBean.getDiscussion().getTdOpinion());
        etLingdaoPishi.setText(this.detialBean.getDiscussion().getLeaderOpinion());
        etHuiYiJueDing.setText(this.detialBean.getDiscussion().getMeetingDecided());
        etBeiZhu.setText(this.detialBean.getDiscussion().getRemark());
    }

    /**
     * Rejects the save with a toast when the name or the state text is blank after trimming;
     * otherwise every field is sent as plain text.
     */
    private void  saveDiscussion(){
        if (etHuiyiMingcheng.getText().toString().trim().equals("")){
            ToastUtils.show("请填写会议名称");
            return;
        }
        if (spZhuangtai.getText().toString().trim().equals("")){
            ToastUtils.show("请填写会议进行状态");
            return;
        }
        // The mode depends on the bean's own id, while the id passed on below is the discussion's;
        // for example an empty bean id gives "add".
        String mode=ValidateUtil.isEmpty(detialBean.getId())?"add":"edit";//add 新增；edit 修改
        // Arguments are positional, so their order must match saveDiscussionDetail; the type is
        // sent as an id through getMeetingTypeId, and two empty strings fill the slots after
        // etHuibaoZhuti.
        MeetingModel.saveDiscussionDetail(mode,parentActivity,detialBean.getDiscussion().getId(),detialBean.getDiscussion().getCreateOrganName(),detialBean.getDiscussion().getCreateDept(),tvKaishishijian.getText().toString()
        ,tvJieshuShijian.getText().toString(),etHuiyiMingcheng.getText().toString(),etFawenDanwei.getText().toString(),etLaiwenZihao.getText().toString(),getMeetingTypeId(spShanghuiLeixing.getText().toString()),spZhuangtai.getText().toString()
        ,etHuibaoZhuti.getText().toString(),"","",etLaiWenDanWeiYiJian.getText().toString(),etYouGuanBuMenYiJian.getText().toString(),etZhengfuban_xietiao.getText().toString()
        ,etNiBanYiJian.getText().toString(),etLingdaoPishi.getText().toString(),etHuiYiJueDing.getText().toString(),etBeiZhu.getText().toString());
    }

    /**
     * Walks the bean's type list once, collecting names in list order and recording id to name in
     * meetingTypeMap; with duplicate ids the later name wins. Returns an empty array when
     * ValidateUtil.isNotEmpty rejects the list.
     */
    private String[] getMeetingTypeList(IssuesDetialBean detialBean){
        List<String> list=new ArrayList<>();
        if (ValidateUtil.isNotEmpty(detialBean.getListMeetingType())){
            for (IssuesDetialBean.ListMeetingTypeBean bean:detialBean.getListMeetingType()
                 ) {
                list.add(bean.getTypeName());
                meetingTypeMap.put(bean.getId(),bean.getTypeName());
            }
        }
        return list.toArray(new String[list.size()]);
    }


    /**
     * Builds the reverse name-to-id map afresh from the bean's list on each call; with duplicate
     * names the last id wins, and a name not in the list, such as label text never chosen from it,
     * gives an empty string.
     */
    private String getMeetingTypeId(String name){
        Map<String,String> map=new HashMap<>();
        if (ValidateUtil.isNotEmpty(detialBean.getListMeetingType())){
            for (int i=0;i<detialBean.getListMeetingType().size();i++) {
                map.put(detialBean.getListMeetingType().get(i).getTypeName(),detialBean.getListMeetingType().get(i).getId());
            }
        }
        return map.containsKey(name)?map.get(name):"";
    }

    /**
     * After a detach has cleared the binding, views are looked up again so fields and listeners
     * work on reattach; on the first attach the binding made in init is kept.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A binding can be cleared only once, so it is dropped after unbind and made again on the
        // next attach.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDetachedFromWindow();
    }
}
