/*
 * Binds the treeLayout view into AllPersonFragment's mTreeLayout and clears it on unbind; unbind
 * works only once, since a second call finds target null and throws IllegalStateException.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class AllPersonFragment_ViewBinding implements Unbinder {
  private AllPersonFragment target;

  public AllPersonFragment_ViewBinding(AllPersonFragment target, View source) {
    this.target = target;

    // Throws if treeLayout is missing from source or is not a LinearLayout.
    target.mTreeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'mTreeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllPersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreeLayout = null;
  }
}
