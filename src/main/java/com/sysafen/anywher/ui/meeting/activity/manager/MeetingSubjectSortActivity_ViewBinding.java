/*
 * Binds mRecyclerView and routes clicks on tv_title_right to MeetingSubjectSortActivity.click,
 * then undoes both on unbind.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class MeetingSubjectSortActivity_ViewBinding implements Unbinder {
  private MeetingSubjectSortActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View view7f0905d2;

  public MeetingSubjectSortActivity_ViewBinding(MeetingSubjectSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingSubjectSortActivity_ViewBinding(final MeetingSubjectSortActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'click'");
    view7f0905d2 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been posted, so a
    // fast double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingSubjectSortActivity target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Detaching the listener stops clicks from reaching the unbound activity.
    view7f0905d2.setOnClickListener(null);
    view7f0905d2 = null;
  }
}
