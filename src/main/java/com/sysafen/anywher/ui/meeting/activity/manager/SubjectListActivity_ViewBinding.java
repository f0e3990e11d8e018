/*
 * Connects SubjectListActivity's fields to views in its layout and routes clicks on three of those
 * views to the activity's click method. The constructor looks up each required view by id and
 * casts it to the field's type. It keeps the three clickable views in the view7f... fields so that
 * unbind can detach their listeners later. unbind nulls every field it set, and it may run only
 * once.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubjectListActivity_ViewBinding implements Unbinder {
    private SubjectListActivity target;

    private View view7f090423;

    private View view7f090091;

    private View view7f0905d2;

    /**
     * The root is the window's decor view, so the ids are searched across the whole activity
     * window.
     */
    public SubjectListActivity_ViewBinding(SubjectListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubjectListActivity_ViewBinding(final SubjectListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // so a layout mismatch fails at bind time rather than later.
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
        // The view is fetched as a plain View first so the same reference serves both the field
        // cast and the click listener.
        view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'click'");
        target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
        view7f090423 = view;
        // ButterKnife's DebouncingOnClickListener suppresses repeated clicks that arrive in quick
        // succession, so a burst of taps reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.et_search = Utils.findRequiredViewAsType(source, R.id.subject_search_edit_view, "field 'et_search'", EditText.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_selector_subject, "field 'listView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'click'");
        target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", TextView.class);
        view7f090091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // No field on the target receives this view, so view7f0905d2 is the only reference kept
        // for removing its listener.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'click'");
        view7f0905d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubjectListActivity target = this.target;
        // target is cleared before anything else, so a second unbind fails here instead of running
        // the clean-up again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.search = null;
        target.et_search = null;
        target.listView = null;
        target.bt_save = null;

        // Removing the listeners stops these views from holding anonymous listeners that reference
        // the old activity.
        view7f090423.setOnClickListener(null);
        view7f090423 = null;
        view7f090091.setOnClickListener(null);
        view7f090091 = null;
        view7f0905d2.setOnClickListener(null);
        view7f0905d2 = null;
    }
}
