/*
 * Attaches MeetingAttachmentFragment's add button, file list and empty view by id, failing if any
 * is missing, and routes add-button clicks to the fragment's click method. It keeps the button so
 * that unbind can remove its listener. unbind nulls the target and each bound field, and throws if
 * called twice.
 */
package com.sysafen.anywher.ui.meeting.fragment.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.sysafen.anywher.widget.EmptyView;

public class MeetingAttachmentFragment_ViewBinding implements Unbinder {
  private MeetingAttachmentFragment target;

  private View view2131296384;

  public MeetingAttachmentFragment_ViewBinding(final MeetingAttachmentFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'click'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", ImageView.class);
    view2131296384 = view;
    // Debouncing drops rapid repeat taps, so one tap opens one file picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_file, "field 'listView'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'mEmptyView'", EmptyView.class);
  }

  @Override
  public void unbind() {
    MeetingAttachmentFragment target = this.target;
    // Guards against a second unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btAdd = null;
    target.listView = null;
    target.mEmptyView = null;

    // Detaching the listener releases the button's reference to the fragment.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
