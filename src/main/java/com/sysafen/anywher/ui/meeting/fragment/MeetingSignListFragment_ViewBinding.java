/*
 * Connects MeetingSignListFragment's annotated fields to views in its inflated layout and routes
 * clicks on the search icon to the fragment's click method. The constructor looks up each view by
 * id and fails if one is missing. It keeps the search view so that unbind can detach its listener.
 * unbind clears the target and every bound field, and may run only once.
 */
package com.sysafen.anywher.ui.meeting.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeetingSignListFragment_ViewBinding implements Unbinder {
  private MeetingSignListFragment target;

  private View view2131297315;

  public MeetingSignListFragment_ViewBinding(final MeetingSignListFragment target, View source) {
    this.target = target;

    View view;
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'click'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    view2131297315 = view;
    // The debouncing listener ignores rapid repeat taps, so one tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_meeting_search, "field 'et_search'", EditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_sign_meeting, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    MeetingSignListFragment target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.search = null;
    target.et_search = null;
    target.mListView = null;

    // Removing the listener drops the view's reference back to the fragment.
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
  }
}
