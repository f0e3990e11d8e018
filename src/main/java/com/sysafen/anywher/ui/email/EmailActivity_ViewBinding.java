/*
 * Binds the activity's tab strip and pager from a view tree and clears them again. The
 * one-argument constructor uses the window's decor view as the source. unbind may run once only:
 * it clears the target first, so a second call throws.
 */
package com.sysafen.anywher.ui.email;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;

public class EmailActivity_ViewBinding implements Unbinder {
  private EmailActivity target;

  public EmailActivity_ViewBinding(EmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmailActivity_ViewBinding(EmailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so both
    // views must be in the layout.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
