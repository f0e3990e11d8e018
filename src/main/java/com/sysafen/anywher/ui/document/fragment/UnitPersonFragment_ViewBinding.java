/*
 * Binds UnitPersonFragment.mTreeLayout to the R.id.treeLayout view inside the given root and
 * clears it again in unbind; findRequiredViewAsType fails if that view is missing or is not a
 * LinearLayout.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class UnitPersonFragment_ViewBinding implements Unbinder {
  private UnitPersonFragment target;

  public UnitPersonFragment_ViewBinding(UnitPersonFragment target, View source) {
    this.target = target;

    target.mTreeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'mTreeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnitPersonFragment target = this.target;
    // unbind works only once: it nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreeLayout = null;
  }
}
