/*
 * Shows a discussion record read-only: the constructor inflates the detail layout and binds its
 * TextViews, and setData copies values from an IssuesDiscussionDetailBean into them through
 * setText. The binding is released on detach and made again on the next attach, so the fields are
 * only usable while a binding exists.
 */
package com.sysafen.anywher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysafen.anywher.apptest.R;
import com.sysafen.anywher.ui.meeting.bean.issues.IssuesDiscussionDetailBean;
import com.sysafen.anywher.utils.ValidateUtil;

public class IssuesSeeDetialForm extends RelativeLayout {


    @BindView(com.sysafen.anywher.R.id.notNull_1)
    TextView notNull_1;
    @BindView(com.sysafen.anywher.R.id.et_jieshu_shijian)
    TextView etJieshuShjian;
    @BindView(com.sysafen.anywher.R.id.et_fawen_danwei)
    TextView etFawenDanwei;
    @BindView(com.sysafen.anywher.R.id.et_laiwen_danwei)
    TextView etLaiwenDanwei;
    @BindView(com.sysafen.anywher.R.id.et_shangwen_leixing)
    TextView etShangwenLeixing;
    @BindView(com.sysafen.anywher.R.id.et_huibao_zhuti)
    TextView etHuibaoZhuti;
    @BindView(com.sysafen.anywher.R.id.et_laiwen_danwei_yaoqiu)
    TextView etLaiwenDanweiYaoqiu;
    @BindView(com.sysafen.anywher.R.id.et_youguan_bumen_yijian)
    TextView etYouguanBumenYijian;
    @BindView(com.sysafen.anywher.R.id.et_zhengfuban_xietiao)
    TextView etZhengfubanXietiao;
    @BindView(com.sysafen.anywher.R.id.et_yiban_yijian)
    TextView etYibanYijian;
    @BindView(com.sysafen.anywher.R.id.et_lingdao_pishi)
    TextView etLingdaoPishi;
    @BindView(com.sysafen.anywher.R.id.et_huiyi_jueding)
    TextView etHuiyiJueding;
    @BindView(R.id.et_beizhu)
    TextView etBeizhu;
    @BindView(com.sysafen.anywher.R.id.et_chuangjian_bumen)
    TextView etChuangjianBumen;
    @BindView(com.sysafen.anywher.R.id.et_chuangjian_ren)
    TextView etChuangjianRen;
    @BindView(com.sysafen.anywher.R.id.et_chuangjian_shijian)
    TextView etChuangjianShiJian;

    private Context mContext;
    private Unbinder unbinder;

    public IssuesSeeDetialForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Each value goes through setText so one failing view does not stop the rest; the type label
     * is written only when ValidateUtil.isNotEmpty accepts bean.getMeetingType(), otherwise it
     * keeps its current text.
     */
    public void setData(IssuesDiscussionDetailBean bean) {
        setText(etJieshuShjian,bean.getDiscussion().getEndTime());
        setText(etFawenDanwei,bean.getDiscussion().getDisOrgan());
        setText(etLaiwenDanwei,bean.getDiscussion().getWordNo());
        if  (ValidateUtil.isNotEmpty( bean.getMeetingType()))  {
            setText(etShangwenLeixing,bean.getMeetingType().getTypeName());
        }
        setText(etHuibaoZhuti,bean.getDiscussion().getReportSubjectUnit());
        setText(etLaiwenDanweiYaoqiu,bean.getDiscussion().getSummary());
        setText(etYouguanBumenYijian,bean.getDiscussion().getRelateDeptOpinion());
        setText(etZhengfubanXietiao,bean.getDiscussion().getConcertOpinion());
        setText(etChuangjianShiJian,bean.getDiscussion().getCreateTime());
        setText(etYibanYijian,bean.getDiscussion().getTdOpinion());
        setText(etBeizhu,bean.getDiscussion().getRemark());
        setText(etChuangjianBumen,bean.getDiscussion().getCreateDept());
        setText(etChuangjianRen,bean.getDiscussion().getCreateOrganName());
        setText(etHuiyiJueding,bean.getDiscussion().getMeetingDecided());
        setText(etLingdaoPishi,bean.getDiscussion().getLeaderOpinion());

    }
    /**
     * Catches any exception from setText and prints its stack trace, so a call with a null view
     * only logs and returns.
     */
    public void setText(TextView view, String content) {
        try {
            view.setText(content);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The layout is added first so bind can find the views among this view's children.
     */
    private void init() {
        addView(View.inflate(mContext, com.sysafen.anywher.R.layout.view_issues_detial_form, null));
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only after a detach has cleared the binding; the first attach keeps the one made
        // in init.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A binding can be unbound once, so it is dropped here and recreated on the next attach.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDetachedFromWindow();
    }
}
