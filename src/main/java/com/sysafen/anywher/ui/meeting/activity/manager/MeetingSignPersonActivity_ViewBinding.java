/*
 * Binds MeetingSignPersonActivity's refresh and listView fields to views in its layout and clears
 * them on unbind.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class MeetingSignPersonActivity_ViewBinding implements Unbinder {
  private MeetingSignPersonActivity target;

  public MeetingSignPersonActivity_ViewBinding(MeetingSignPersonActivity target) {
    // Without an explicit root, the lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingSignPersonActivity_ViewBinding(MeetingSignPersonActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_xinxi, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    MeetingSignPersonActivity target = this.target;
    // Unbinding a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.listView = null;
  }
}
