/*
 * Links the view with id tv_title_right, looked up under the activity's decor view or a given
 * root, to IssuesManageActivity.clickRight through a ButterKnife debouncing listener, and removes
 * that link again in unbind.
 */
package com.sysafen.anywher.ui.meeting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class IssuesManageActivity_ViewBinding implements Unbinder {
  private IssuesManageActivity target;

  private View tvTitleRight;

  @UiThread
  public IssuesManageActivity_ViewBinding(IssuesManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssuesManageActivity_ViewBinding(final IssuesManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // bound method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'clickRight'");
    tvTitleRight = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // runs clickRight once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvTitleRight.setOnClickListener(null);
    tvTitleRight = null;
  }
}
