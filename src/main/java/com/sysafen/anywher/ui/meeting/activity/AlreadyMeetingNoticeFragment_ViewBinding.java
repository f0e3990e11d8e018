/*
 * Connects AlreadyMeetingNoticeFragment's annotated fields and its search click handler to views
 * found under the given root view, and releases them through ButterKnife's Unbinder. The
 * constructor looks up each required view, casts it to the declared type, and routes clicks on the
 * search view to target.click through a DebouncingOnClickListener. unbind clears every field the
 * constructor set and removes that click listener; calling it a second time throws
 * IllegalStateException.
 */
package com.sysafen.anywher.ui.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.sysafen.anywher.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AlreadyMeetingNoticeFragment_ViewBinding implements Unbinder {
  private AlreadyMeetingNoticeFragment target;

  /**
   * Keeps the search view so unbind can remove its listener after the target's fields are cleared.
   */
  private View view7f090423;

  public AlreadyMeetingNoticeFragment_ViewBinding(final AlreadyMeetingNoticeFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'click'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view7f090423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.et_meeting_search = Utils.findRequiredViewAsType(source, R.id.et_meeting_search, "field 'et_meeting_search'", EditText.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srlRefresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_manager_meeting, "field 'mListView'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    AlreadyMeetingNoticeFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.et_meeting_search = null;
    target.srlRefresh = null;
    target.mListView = null;
    target.mEmptyView = null;

    view7f090423.setOnClickListener(null);
    view7f090423 = null;
  }
}
