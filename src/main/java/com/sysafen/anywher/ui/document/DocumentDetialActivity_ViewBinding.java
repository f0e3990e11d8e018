/*
 * Connects a DocumentDetialActivity to its views. The constructor looks up the tab layout, view
 * pager, handle text and right title text in a root view, stores them in the activity's fields,
 * and attaches debounced click listeners that forward to onAction and clickBack. The one-argument
 * constructor uses the window's decor view as that root. unbind reverses all of this and may be
 * called only once.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sysafen.anywher.R;

public class DocumentDetialActivity_ViewBinding implements Unbinder {
  private DocumentDetialActivity target;

  /**
   * Kept only so that unbind can detach the click listener later; the same view is also stored in
   * the activity as mTitleRightBtn.
   */
  private View titleRightView;

  private View llBackView;

  public DocumentDetialActivity_ViewBinding(DocumentDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DocumentDetialActivity_ViewBinding(final DocumentDetialActivity target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", TextView.class);
    // Looked up as a plain View first because it serves both the field and the onAction listener;
    // castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'mTitleRightBtn' and method 'onAction'");
    target.mTitleRightBtn = Utils.castView(view, R.id.tv_title_right, "field 'mTitleRightBtn'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAction(p0);
      }
    });
    llBackView = Utils.findRequiredView(source, R.id.ll_back, "method 'clickBack'");
    llBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DocumentDetialActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewPager = null;
    target.mHandle = null;
    target.mTitleRightBtn = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
