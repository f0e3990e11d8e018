/*
 * Connects a DocumentListActivity to its views. It looks up the tab layout, view pager, app bar
 * and refresh layout in a root view and stores them in the activity's fields. The one-argument
 * constructor uses the window's decor view as that root. unbind sets those fields back to null and
 * throws if it is called a second time.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DocumentListActivity_ViewBinding implements Unbinder {
  private DocumentListActivity target;

  public DocumentListActivity_ViewBinding(DocumentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DocumentListActivity_ViewBinding(DocumentListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // Each required lookup fails with an error that names the field if the layout lacks the id.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DocumentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.appBarLayout = null;
    target.smartRefreshLayout = null;
  }
}
