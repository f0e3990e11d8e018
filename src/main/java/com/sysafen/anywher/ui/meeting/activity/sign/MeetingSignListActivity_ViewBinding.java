/*
 * Binds the TabLayout and ViewPager fields of MeetingSignListActivity by id and nulls them on
 * unbind. A missing or mistyped view throws during binding, and a second unbind throws
 * IllegalStateException.
 */
package com.sysafen.anywher.ui.meeting.activity.sign;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;

public class MeetingSignListActivity_ViewBinding implements Unbinder {
    private MeetingSignListActivity target;

    public MeetingSignListActivity_ViewBinding(MeetingSignListActivity target) {
        // The lookups start from the window's decor view, so ids anywhere in the activity's window
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    public MeetingSignListActivity_ViewBinding(MeetingSignListActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MeetingSignListActivity target = this.target;
        // target is cleared first, so only the first unbind nulls the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
