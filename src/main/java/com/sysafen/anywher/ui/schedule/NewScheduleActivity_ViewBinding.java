/*
 * Looks up the activity's tab layout and view pager by id and stores them in its fields, then
 * clears them on unbind. findRequiredViewAsType throws if a view is absent or of the wrong type.
 */
package com.sysafen.anywher.ui.schedule;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;

public class NewScheduleActivity_ViewBinding implements Unbinder {
  private NewScheduleActivity target;

  @UiThread
  public NewScheduleActivity_ViewBinding(NewScheduleActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewScheduleActivity_ViewBinding(NewScheduleActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewScheduleActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
