/*
 * Connects MeetingSubjectFragment's annotated fields and click handler to its inflated layout. The
 * constructor finds each view by id, fails if any is missing or has the wrong type, stores it on
 * the fragment and routes clicks from both buttons to the fragment's click method. unbind reverses
 * this by clearing the fragment's view fields and both button listeners, and it may be called only
 * once.
 */
package com.sysafen.anywher.ui.meeting.fragment.manager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.sysafen.anywher.widget.EmptyView;

public class MeetingSubjectFragment_ViewBinding implements Unbinder {
  private MeetingSubjectFragment target;

  private View tianjiaView;
  private View paixuView;

  public MeetingSubjectFragment_ViewBinding(MeetingSubjectFragment target, View source) {
    this.target = target;

    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", EmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_tianjia, "field 'bt_tianjia' and method 'click'");
    target.bt_tianjia = Utils.castView(view, R.id.bt_tianjia, "field 'bt_tianjia'", TextView.class);
    tianjiaView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_paixu, "field 'bt_paixu' and method 'click'");
    target.bt_paixu = Utils.castView(view, R.id.bt_paixu, "field 'bt_paixu'", TextView.class);
    paixuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_subject, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MeetingSubjectFragment target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_title = null;
    target.mEmptyView = null;
    target.bt_tianjia = null;
    target.bt_paixu = null;
    target.listView = null;

    // The button views are kept in their own fields so their listeners can still be removed after
    // the fragment's fields are cleared.
    tianjiaView.setOnClickListener(null);
    tianjiaView = null;
    paixuView.setOnClickListener(null);
    paixuView = null;
  }
}
