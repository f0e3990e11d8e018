/*
 * Binds OpinionPersonWorkTeamFragment's mTreeLayout to the treeLayout view inside the given source
 * view, and clears it again on unbind. The constructor does the lookup, which fails when that view
 * is missing or is not a LinearLayout.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class OpinionPersonWorkTeamFragment_ViewBinding implements Unbinder {
  private OpinionPersonWorkTeamFragment target;

  public OpinionPersonWorkTeamFragment_ViewBinding(OpinionPersonWorkTeamFragment target,
      View source) {
    this.target = target;

    target.mTreeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'mTreeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OpinionPersonWorkTeamFragment target = this.target;
    // Only one unbind is allowed: the first nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreeLayout = null;
  }
}
