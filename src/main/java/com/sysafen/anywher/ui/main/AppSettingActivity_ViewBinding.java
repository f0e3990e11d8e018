/*
 * Links AppSettingActivity's layout to its tv_banben field and its click method. The constructor
 * looks up the text view and five buttons in the source view and gives each button a debouncing
 * listener that calls target.click. The button views are kept so that unbind can detach their
 * listeners and drop every reference. unbind works once; a second call finds target null and
 * throws IllegalStateException.
 */
package com.sysafen.anywher.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
    private AppSettingActivity target;

    private View qingliView;
    private View kaiqishoushiView;
    private View shezhishoushiView;
    private View banbenView;
    private View guanyuView;

    public AppSettingActivity_ViewBinding(AppSettingActivity target) {
        // With no root given, the window's decor view is used, so lookups search the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has the wrong type. The quoted
        // text names the field in that error.
        target.tv_banben = Utils.findRequiredViewAsType(source, R.id.tv_banben, "field 'tv_banben'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_qingli, "method 'click'");
        qingliView = view;
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. Each button forwards
        // the clicked view, so click can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_kaiqishoushi, "method 'click'");
        kaiqishoushiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_shezhishoushi, "method 'click'");
        shezhishoushiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_banben, "method 'click'");
        banbenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_guanyu, "method 'click'");
        guanyuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied and then cleared, so a later unbind hits the null check instead of
        // unbinding twice.
        AppSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_banben = null;

        // Removing the listeners drops the anonymous classes that hold target, so the views no
        // longer keep the activity reachable.
        qingliView.setOnClickListener(null);
        qingliView = null;
        kaiqishoushiView.setOnClickListener(null);
        kaiqishoushiView = null;
        shezhishoushiView.setOnClickListener(null);
        shezhishoushiView = null;
        banbenView.setOnClickListener(null);
        banbenView = null;
        guanyuView.setOnClickListener(null);
        guanyuView = null;
    }
}
