/*
 * Binds the attachment fragment's refresh layout and recycler view from the inflated layout and
 * clears them again on unbind. Each lookup is required, so a layout without either id fails while
 * binding.
 */
package com.sysafen.anywher.ui.meeting.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class IssuesAttachmentFragment_ViewBinding implements Unbinder {
  private IssuesAttachmentFragment target;

  public IssuesAttachmentFragment_ViewBinding(IssuesAttachmentFragment target, View source) {
    this.target = target;

    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IssuesAttachmentFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.mRecyclerview = null;
  }
}
