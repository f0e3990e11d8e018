/*
 * Fills MeetingInfoActivity's QR image field and its three-view list from views found by id, under
 * either the window's decor view or a given root, and clears those fields in unbind. Each lookup
 * throws if its id is missing or the view is not of the expected type, so the layout must contain
 * all four ids.
 */
package com.sysafen.anywher.ui.meeting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class MeetingInfoActivity_ViewBinding implements Unbinder {
  private MeetingInfoActivity target;

  @UiThread
  public MeetingInfoActivity_ViewBinding(MeetingInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingInfoActivity_ViewBinding(MeetingInfoActivity target, View source) {
    this.target = target;

    target.qr_code = Utils.findRequiredViewAsType(source, R.id.meeting_qr_code, "field 'qr_code'", AppCompatImageView.class);
    // listFilteringNull builds the list in argument order, name then time then address, leaving
    // out any null entry.
    target.meetings_info_views = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.meeting_name, "field 'meetings_info_views'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.meeting_time, "field 'meetings_info_views'", AppCompatTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.meeting_address, "field 'meetings_info_views'", AppCompatTextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity reachable so its fields can be cleared after this.target is
    // set to null; a second unbind finds null and throws.
    MeetingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qr_code = null;
    target.meetings_info_views = null;
  }
}
