/*
 * Connects UserFragment to its inflated layout. The constructor looks up three profile views and
 * six clickable views by id, keeps the clickable ones, and sends each of their clicks to the
 * fragment's onLayoutClick. unbind reverses this by clearing the fragment's view fields and
 * removing each listener, and it may run only once per binding. The lookups use the required-view
 * helpers, so a layout missing any of these ids fails at construction rather than later.
 */
package com.sysafen.anywher.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.sysafen.anywher.widget.CircleImageView;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields. It is set to null once unbound, which is how a
   * second unbind is detected.
   */
  private UserFragment target;

  /**
   * These references exist only so unbind can detach their listeners.
   */
  private View revisePswView;
  private View signOutView;
  private View cacheView;
  private View versionView;
  private View checkVersionView;
  private View setPhoneView;

  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // Each lookup both finds and casts the view; the quoted description names the field in the
    // error raised when the view is absent or of another type.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_revisePsw, "method 'onLayoutClick'");
    revisePswView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onLayoutClick once instead of opening two dialogs or sending two
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_signOut, "method 'onLayoutClick'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_cache, "method 'onLayoutClick'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version, "method 'onLayoutClick'");
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_version, "method 'onLayoutClick'");
    checkVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_set_phone, "method 'onLayoutClick'");
    setPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_head = null;
    target.tv_info = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // into the fragment.
    revisePswView.setOnClickListener(null);
    revisePswView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    setPhoneView.setOnClickListener(null);
    setPhoneView = null;
  }
}
