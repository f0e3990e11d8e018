/*
 * Binds MeetingRoomSelectorActivity's views and click handlers and later clears them. The
 * constructor looks up four required views in the source view and stores them in the activity's
 * fields. It sends search clicks to click and list-row taps to itemclick. unbind clears those
 * fields and detaches both listeners.
 */
package com.sysafen.anywher.ui.meeting.activity.manager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class MeetingRoomSelectorActivity_ViewBinding implements Unbinder {
  private MeetingRoomSelectorActivity target;

  private View roomListView;

  private View searchView;

  public MeetingRoomSelectorActivity_ViewBinding(MeetingRoomSelectorActivity target) {
    // With no source view given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingRoomSelectorActivity_ViewBinding(final MeetingRoomSelectorActivity target,
      View source) {
    this.target = target;

    View view;
    // These Utils lookups throw when a required view is missing or has the wrong type, so a layout
    // change fails at bind time.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'click'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    // The view is kept so unbind can later remove its click listener.
    searchView = view;
    // The debouncing listener drops rapid repeat clicks before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.etRoomSearch = Utils.findRequiredViewAsType(source, R.id.et_room_search, "field 'etRoomSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.lv_room, "field 'listView' and method 'itemclick'");
    target.listView = Utils.castView(view, R.id.lv_room, "field 'listView'", ListView.class);
    // The list view is kept so unbind can later clear its item listener.
    roomListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemclick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingRoomSelectorActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.search = null;
    target.etRoomSearch = null;
    target.listView = null;

    // Removing the listeners drops their references to the activity, which they hold through
    // target.
    searchView.setOnClickListener(null);
    searchView = null;
    ((AdapterView<?>) roomListView).setOnItemClickListener(null);
    roomListView = null;
  }
}
