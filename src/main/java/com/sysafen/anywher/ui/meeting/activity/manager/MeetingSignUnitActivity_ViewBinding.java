/*
 * Binds MeetingSignUnitActivity's listView and refresh fields to views in its layout and clears
 * both on unbind.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class MeetingSignUnitActivity_ViewBinding implements Unbinder {
  private MeetingSignUnitActivity target;

  public MeetingSignUnitActivity_ViewBinding(MeetingSignUnitActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingSignUnitActivity_ViewBinding(MeetingSignUnitActivity target, View source) {
    this.target = target;

    // Throws if lv_qingdan is missing or is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_qingdan, "field 'listView'", ListView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MeetingSignUnitActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refresh = null;
  }
}
