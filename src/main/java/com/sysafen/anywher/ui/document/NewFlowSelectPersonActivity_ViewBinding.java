/*
 * Binds the activity's SMS checkbox, tree container and tag layout by id, wires the commit button
 * to clickCommit through a debouncing click listener, and unbind reverses all of this.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewFlowSelectPersonActivity_ViewBinding implements Unbinder {
  private NewFlowSelectPersonActivity target;

  private View view7f0900ac;

  public NewFlowSelectPersonActivity_ViewBinding(NewFlowSelectPersonActivity target) {
    // The window's decor view is the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public NewFlowSelectPersonActivity_ViewBinding(final NewFlowSelectPersonActivity target,
      View source) {
    this.target = target;

    View view;
    target.check_sms = Utils.findRequiredViewAsType(source, R.id.check_sms, "field 'check_sms'", CheckBox.class);
    target.treeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'treeLayout'", LinearLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'mFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_handle_commit, "method 'clickCommit'");
    view7f0900ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickCommit(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewFlowSelectPersonActivity target = this.target;
    // Calling unbind a second time throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_sms = null;
    target.treeLayout = null;
    target.mFlowLayout = null;

    // Removing the listener drops the button's reference to the activity.
    view7f0900ac.setOnClickListener(null);
    view7f0900ac = null;
  }
}
