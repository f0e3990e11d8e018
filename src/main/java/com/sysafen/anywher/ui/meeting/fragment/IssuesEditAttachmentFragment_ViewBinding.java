/*
 * Binds the edit attachment fragment's recycler view and refresh layout, and routes taps on the
 * add and save views to the fragment's click method. It keeps both clickable views so that unbind
 * can detach their listeners. Each lookup is required, so a missing id fails while binding.
 */
package com.sysafen.anywher.ui.meeting.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class IssuesEditAttachmentFragment_ViewBinding implements Unbinder {
  private IssuesEditAttachmentFragment target;

  private View viewIvAdd;

  private View viewTvSave;

  public IssuesEditAttachmentFragment_ViewBinding(final IssuesEditAttachmentFragment target,
      View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    // Both listeners use DebouncingOnClickListener, so rapid repeat taps are dropped, and each
    // passes the tapped view on so that click can switch on its id.
    viewIvAdd = Utils.findRequiredView(source, R.id.iv_add, "method 'click'");
    viewIvAdd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    viewTvSave = Utils.findRequiredView(source, R.id.tv_save, "method 'click'");
    viewTvSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IssuesEditAttachmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
    target.refresh = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it reachable after unbind.
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
