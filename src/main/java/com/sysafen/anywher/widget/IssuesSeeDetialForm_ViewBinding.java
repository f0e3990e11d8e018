/*
 * Connects IssuesSeeDetialForm to its inflated views by looking up each required TextView by id
 * and assigning it to the matching field; no listeners are attached. unbind clears those fields
 * and refuses a second call, matching how the form drops its unbinder after unbinding on detach.
 */
package com.sysafen.anywher.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class IssuesSeeDetialForm_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private IssuesSeeDetialForm target;

    /**
     * Uses the form itself as the lookup root, since the inflated layout is added as its child.
     */
    public IssuesSeeDetialForm_ViewBinding(IssuesSeeDetialForm target) {
        this(target, target);
    }

    public IssuesSeeDetialForm_ViewBinding(IssuesSeeDetialForm target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent or the view is not a TextView, so
        // every field here needs a matching view in the layout.
        target.notNull_1 = Utils.findRequiredViewAsType(source, R.id.notNull_1, "field 'notNull_1'", TextView.class);
        target.etJieshuShjian = Utils.findRequiredViewAsType(source, R.id.et_jieshu_shijian, "field 'etJieshuShjian'", TextView.class);
        target.etFawenDanwei = Utils.findRequiredViewAsType(source, R.id.et_fawen_danwei, "field 'etFawenDanwei'", TextView.class);
        target.etLaiwenDanwei = Utils.findRequiredViewAsType(source, R.id.et_laiwen_danwei, "field 'etLaiwenDanwei'", TextView.class);
        target.etShangwenLeixing = Utils.findRequiredViewAsType(source, R.id.et_shangwen_leixing, "field 'etShangwenLeixing'", TextView.class);
        target.etHuibaoZhuti = Utils.findRequiredViewAsType(source, R.id.et_huibao_zhuti, "field 'etHuibaoZhuti'", TextView.class);
        target.etLaiwenDanweiYaoqiu = Utils.findRequiredViewAsType(source, R.id.et_laiwen_danwei_yaoqiu, "field 'etLaiwenDanweiYaoqiu'", TextView.class);
        target.etYouguanBumenYijian = Utils.findRequiredViewAsType(source, R.id.et_youguan_bumen_yijian, "field 'etYouguanBumenYijian'", TextView.class);
        target.etZhengfubanXietiao = Utils.findRequiredViewAsType(source, R.id.et_zhengfuban_xietiao, "field 'etZhengfubanXietiao'", TextView.class);
        target.etYibanYijian = Utils.findRequiredViewAsType(source, R.id.et_yiban_yijian, "field 'etYibanYijian'", TextView.class);
        target.etLingdaoPishi = Utils.findRequiredViewAsType(source, R.id.et_lingdao_pishi, "field 'etLingdaoPishi'", TextView.class);
        target.etHuiyiJueding = Utils.findRequiredViewAsType(source, R.id.et_huiyi_jueding, "field 'etHuiyiJueding'", TextView.class);
        // Unlike the other lookups, this id is taken from the apptest R class, the same one the
        // form's field annotation uses.
        target.etBeizhu = Utils.findRequiredViewAsType(source, com.sysafen.anywher.apptest.R.id.et_beizhu, "field 'etBeizhu'", TextView.class);
        target.etChuangjianBumen = Utils.findRequiredViewAsType(source, R.id.et_chuangjian_bumen, "field 'etChuangjianBumen'", TextView.class);
        target.etChuangjianRen = Utils.findRequiredViewAsType(source, R.id.et_chuangjian_ren, "field 'etChuangjianRen'", TextView.class);
        target.etChuangjianShiJian = Utils.findRequiredViewAsType(source, R.id.et_chuangjian_shijian, "field 'etChuangjianShiJian'", TextView.class);
    }

    @Override
    public void unbind() {
        IssuesSeeDetialForm target = this.target;
        // A null target means the bindings were already cleared, so a second call throws instead
        // of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the form's references to the views until the next bind assigns
        // them again.
        target.notNull_1 = null;
        target.etJieshuShjian = null;
        target.etFawenDanwei = null;
        target.etLaiwenDanwei = null;
        target.etShangwenLeixing = null;
        target.etHuibaoZhuti = null;
        target.etLaiwenDanweiYaoqiu = null;
        target.etYouguanBumenYijian = null;
        target.etZhengfubanXietiao = null;
        target.etYibanYijian = null;
        target.etLingdaoPishi = null;
        target.etHuiyiJueding = null;
        target.etBeizhu = null;
        target.etChuangjianBumen = null;
        target.etChuangjianRen = null;
        target.etChuangjianShiJian = null;
    }
}
