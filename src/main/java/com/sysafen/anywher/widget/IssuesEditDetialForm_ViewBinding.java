/*
 * Connects IssuesEditDetialForm to its inflated views: the constructor finds each required view by
 * id, assigns the form's fields, and attaches click listeners that forward to the form's click
 * method. The clickable views are also kept here so unbind can detach their listeners; unbind then
 * clears the form's fields and can run only once per instance. The form creates this through
 * ButterKnife.bind and drops it in onDetachedFromWindow.
 */
package com.sysafen.anywher.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class IssuesEditDetialForm_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind and checked there to refuse a second call.
     */
    private IssuesEditDetialForm target;

    /**
     * Views holding listeners, kept only so unbind can remove those listeners.
     */
    private View spZhuangtaiView;
    private View tvKaishishijianView;
    private View tvJieshuShijianView;
    private View spShanghuiLeixingView;
    private View tvSaveView;

    /**
     * Uses the form as its own lookup root, since the inflated layout is added as its child.
     */
    public IssuesEditDetialForm_ViewBinding(IssuesEditDetialForm target) {
        this(target, target);
    }

    public IssuesEditDetialForm_ViewBinding(final IssuesEditDetialForm target, View source) {
        this.target = target;

        // A required lookup fails at bind time if the id is not in the layout or the view is not
        // an EditText, so the layout and these fields must stay in step.
        target.etHuiyiMingcheng = Utils.findRequiredViewAsType(source, R.id.et_huiyi_mingcheng, "field 'etHuiyiMingcheng'", EditText.class);
        View view;
        // Views that are both fields and click targets are fetched once, cast to TextView, stored
        // for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.sp_zhuangtai, "field 'spZhuangtai' and method 'click'");
        target.spZhuangtai = Utils.castView(view, R.id.sp_zhuangtai, "field 'spZhuangtai'", TextView.class);
        spZhuangtaiView = view;
        // The debouncing listener holds back rapid repeated clicks before handing the view to
        // click, which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_kaishishijian, "field 'tvKaishishijian' and method 'click'");
        target.tvKaishishijian = Utils.castView(view, R.id.tv_kaishishijian, "field 'tvKaishishijian'", TextView.class);
        tvKaishishijianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jieshu_shijian, "field 'tvJieshuShijian' and method 'click'");
        target.tvJieshuShijian = Utils.castView(view, R.id.tv_jieshu_shijian, "field 'tvJieshuShijian'", TextView.class);
        tvJieshuShijianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.etFawenDanwei = Utils.findRequiredViewAsType(source, R.id.et_fawen_danwei, "field 'etFawenDanwei'", EditText.class);
        target.etLaiwenZihao = Utils.findRequiredViewAsType(source, R.id.et_laiwen_zihao, "field 'etLaiwenZihao'", EditText.class);
        view = Utils.findRequiredView(source, R.id.sp_shanghui_leixing, "field 'spShanghuiLeixing' and method 'click'");
        target.spShanghuiLeixing = Utils.castView(view, R.id.sp_shanghui_leixing, "field 'spShanghuiLeixing'", TextView.class);
        spShanghuiLeixingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.etHuibaoZhuti = Utils.findRequiredViewAsType(source, R.id.et_huibao_zhuti, "field 'etHuibaoZhuti'", EditText.class);
        target.etLaiWenDanWeiYiJian = Utils.findRequiredViewAsType(source, R.id.et_LaiWenDanWeiYiJian, "field 'etLaiWenDanWeiYiJian'", EditText.class);
        target.etYouGuanBuMenYiJian = Utils.findRequiredViewAsType(source, R.id.et_YouGuanBuMenYiJian, "field 'etYouGuanBuMenYiJian'", EditText.class);
        target.etZhengfuban_xietiao = Utils.findRequiredViewAsType(source, R.id.et_zhengfuban_xietiao, "field 'etZhengfuban_xietiao'", EditText.class);
        target.etNiBanYiJian = Utils.findRequiredViewAsType(source, R.id.et_NiBanYiJian, "field 'etNiBanYiJian'", EditText.class);
        target.etLingdaoPishi = Utils.findRequiredViewAsType(source, R.id.et_lingdao_pishi, "field 'etLingdaoPishi'", EditText.class);
        target.etHuiYiJueDing = Utils.findRequiredViewAsType(source, R.id.et_HuiYiJueDing, "field 'etHuiYiJueDing'", EditText.class);
        target.etBeiZhu = Utils.findRequiredViewAsType(source, R.id.et_BeiZhu, "field 'etBeiZhu'", EditText.class);
        // tv_save only gets a listener; the form has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'click'");
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IssuesEditDetialForm target = this.target;
        // Clearing target first makes any later call throw, which is why the form sets its own
        // unbinder to null after unbinding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etHuiyiMingcheng = null;
        target.spZhuangtai = null;
        target.tvKaishishijian = null;
        target.tvJieshuShijian = null;
        target.etFawenDanwei = null;
        target.etLaiwenZihao = null;
        target.spShanghuiLeixing = null;
        target.etHuibaoZhuti = null;
        target.etLaiWenDanWeiYiJian = null;
        target.etYouGuanBuMenYiJian = null;
        target.etZhengfuban_xietiao = null;
        target.etNiBanYiJian = null;
        target.etLingdaoPishi = null;
        target.etHuiYiJueDing = null;
        target.etBeiZhu = null;

        // With the listeners removed, taps on these views no longer call the form's click.
        spZhuangtaiView.setOnClickListener(null);
        spZhuangtaiView = null;
        tvKaishishijianView.setOnClickListener(null);
        tvKaishishijianView = null;
        tvJieshuShijianView.setOnClickListener(null);
        tvJieshuShijianView = null;
        spShanghuiLeixingView.setOnClickListener(null);
        spShanghuiLeixingView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
