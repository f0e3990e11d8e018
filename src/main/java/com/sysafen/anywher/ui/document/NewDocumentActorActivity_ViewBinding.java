/*
 * Binds NewDocumentActorActivity's commit button, tag flow layout and SMS checkbox by id from one
 * root view, and routes commit clicks to btnHandleCommit; unbind may run only once, and afterwards
 * those activity fields are null again.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Connects the activity's bound fields and the commit click to the inflated views; unbind clears
 * them.
 */
public class NewDocumentActorActivity_ViewBinding implements Unbinder {
  private NewDocumentActorActivity target;

  /**
   * Kept only so unbind can detach the click listener from the same view.
   */
  private View viewBtnHandleCommit;

  public NewDocumentActorActivity_ViewBinding(NewDocumentActorActivity target) {
    // The decor view is the window root, so every id below is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public NewDocumentActorActivity_ViewBinding(final NewDocumentActorActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming both the field and the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.btn_handle_commit, "field 'btn_handle_commit' and method 'btnHandleCommit'");
    target.btn_handle_commit = Utils.castView(view, R.id.btn_handle_commit, "field 'btn_handle_commit'", Button.class);
    viewBtnHandleCommit = view;
    // The debouncing listener ignores a click that comes before the previous one has been handled,
    // so a fast double tap does not run btnHandleCommit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnHandleCommit(clicked);
      }
    });
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mTagFlowLayout'", TagFlowLayout.class);
    target.check_sms = Utils.findRequiredViewAsType(source, R.id.check_sms, "field 'check_sms'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NewDocumentActorActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_handle_commit = null;
    target.mTagFlowLayout = null;
    target.check_sms = null;

    viewBtnHandleCommit.setOnClickListener(null);
    viewBtnHandleCommit = null;
  }
}
