/*
 * Connects the activity's annotated fields to views in its layout, sends taps on the commit button
 * to the activity's action method, and clears those links again when unbind is called.
 */
package com.sysafen.anywher.ui.postdoc;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PostDocumentActorActivity_ViewBinding implements Unbinder {
  private PostDocumentActorActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewHandleCommit;

  public PostDocumentActorActivity_ViewBinding(PostDocumentActorActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PostDocumentActorActivity_ViewBinding(final PostDocumentActorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the description string is used in
    // that error message.
    target.check_sms = Utils.findRequiredViewAsType(source, R.id.check_sms, "field 'check_sms'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_handle_commit, "field 'btn_handle_commit' and method 'action'");
    target.btn_handle_commit = Utils.castView(view, R.id.btn_handle_commit, "field 'btn_handle_commit'", Button.class);
    viewHandleCommit = view;
    // The debouncing listener drops a second click that arrives before clicks are re-enabled, so a
    // quick double tap calls action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.action(clicked);
      }
    });
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    PostDocumentActorActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_sms = null;
    target.btn_handle_commit = null;
    target.mTagFlowLayout = null;

    viewHandleCommit.setOnClickListener(null);
    viewHandleCommit = null;
  }
}
