/*
 * Binds SelectMeetingUnitActivity's annotated fields to views found in its layout and forwards
 * clicks on the search icon and the title-bar right text to the activity's click method. The
 * one-argument constructor searches the window's decor view. unbind nulls those fields and
 * detaches both listeners, and it may run only once.
 */
package com.sysafen.anywher.ui.meeting.selector;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class SelectMeetingUnitActivity_ViewBinding implements Unbinder {
  private SelectMeetingUnitActivity target;

  private View searchView;
  private View titleRightView;

  public SelectMeetingUnitActivity_ViewBinding(SelectMeetingUnitActivity target) {
    // The decor view holds the whole window, so views outside the content layout, such as the
    // title bar text, can be found too.
    this(target, target.getWindow().getDecorView());
  }

  public SelectMeetingUnitActivity_ViewBinding(final SelectMeetingUnitActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'click'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, then
    // passes the view to click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
    target.treeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'treeLayout'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_unit, "field 'listView'", ListView.class);
    // This view has a method binding but no field, so it is kept here only to detach its listener
    // in unbind.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'click'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMeetingUnitActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.etSearch = null;
    target.treeLayout = null;
    target.listView = null;

    searchView.setOnClickListener(null);
    searchView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
