/*
 * Wires DocCollectDetialActivity's annotated views. The constructor looks up the tab layout and
 * the view pager, sets them on the activity, and routes clicks on iv_right_001 to onAction through
 * a DebouncingOnClickListener. unbind undoes both and may run only once.
 */
package com.sysafen.anywher.ui.collect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;

public class DocCollectDetialActivity_ViewBinding implements Unbinder {
  private DocCollectDetialActivity target;

  private View ivRightView;

  @UiThread
  public DocCollectDetialActivity_ViewBinding(DocCollectDetialActivity target) {
    // The window's decor view is the root that is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocCollectDetialActivity_ViewBinding(final DocCollectDetialActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, and the message
    // names the field.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_right_001, "method 'onAction'");
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAction(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DocCollectDetialActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewPager = null;

    // Removing the listener stops the view from holding the activity.
    ivRightView.setOnClickListener(null);
    ivRightView = null;

  }
}
