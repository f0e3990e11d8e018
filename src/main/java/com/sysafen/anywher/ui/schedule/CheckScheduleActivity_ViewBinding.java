/*
 * Connects CheckScheduleActivity to its layout. The constructor looks up each view by id under the
 * given root, stores it in the matching activity field, and attaches click listeners that forward
 * to clickEdit, clickBack and clickDelete. unbind reverses all of this and may run only once per
 * binding.
 */
package com.sysafen.anywher.ui.schedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class CheckScheduleActivity_ViewBinding implements Unbinder {
    private CheckScheduleActivity target;

    /**
     * Views that carry click listeners are kept here so unbind can detach those listeners later.
     */
    private View view2131296390;
    private View view2131296907;
    private View view2131296389;

    public CheckScheduleActivity_ViewBinding(CheckScheduleActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    public CheckScheduleActivity_ViewBinding(final CheckScheduleActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is of another type, naming the field
        // in the message. A layout mismatch therefore fails at bind time rather than later.
        target.tv_plan_level = Utils.findRequiredViewAsType(source, R.id.tv_plan_level, "field 'tv_plan_level'", TextView.class);
        target.tv_ungent_level = Utils.findRequiredViewAsType(source, R.id.tv_ungent_level, "field 'tv_ungent_level'", TextView.class);
        target.ll_edit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'll_edit'", LinearLayout.class);
        // tv_title is looked up with an id from the xpopupext library's R class rather than the
        // app's own.
        target.tv_title = Utils.findRequiredViewAsType(source, com.lxj.xpopupext.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_plan_type = Utils.findRequiredViewAsType(source, R.id.tv_plan_type, "field 'tv_plan_type'", TextView.class);
        target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
        target.tv_end_date = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tv_end_date'", TextView.class);
        target.tv_member_show = Utils.findRequiredViewAsType(source, R.id.tv_member_show, "field 'tv_member_show'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_input_person = Utils.findRequiredViewAsType(source, R.id.tv_input_person, "field 'tv_input_person'", TextView.class);
        target.tv_edit_time = Utils.findRequiredViewAsType(source, R.id.tv_edit_time, "field 'tv_edit_time'", TextView.class);
        // bt_edit is both a field and a click target, so it is fetched once as a View, cast for
        // the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.bt_edit, "field 'bt_edit' and method 'clickEdit'");
        target.bt_edit = Utils.castView(view, R.id.bt_edit, "field 'bt_edit'", TextView.class);
        view2131296390 = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // being handled. A quick double tap therefore runs clickEdit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEdit(p0);
            }
        });
        // log_image and bt_delete only receive listeners; no activity field holds them.
        view = Utils.findRequiredView(source, R.id.log_image, "method 'clickBack'");
        view2131296907 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_delete, "method 'clickDelete'");
        view2131296389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDelete(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CheckScheduleActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.tv_plan_level = null;
        target.tv_ungent_level = null;
        target.ll_edit = null;
        target.tv_title = null;
        target.tv_plan_type = null;
        target.tv_start_date = null;
        target.tv_end_date = null;
        target.tv_member_show = null;
        target.tv_content = null;
        target.tv_remark = null;
        target.tv_input_person = null;
        target.tv_edit_time = null;
        target.bt_edit = null;

        // Detaching the listeners removes their hold on target.
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296907.setOnClickListener(null);
        view2131296907 = null;
        view2131296389.setOnClickListener(null);
        view2131296389 = null;
    }
}
