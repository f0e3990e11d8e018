/*
 * Links the department fragment to its inflated layout by assigning the tree container field, and
 * clears that field again on unbind.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class DepartmentStaffFragment_ViewBinding implements Unbinder {
  private DepartmentStaffFragment target;

  public DepartmentStaffFragment_ViewBinding(DepartmentStaffFragment target, View source) {
    this.target = target;

    // Fails if R.id.treeLayout is missing from the layout or is not a LinearLayout, so the layout
    // must keep that id and type.
    target.mTreeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'mTreeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DepartmentStaffFragment target = this.target;
    // A second unbind throws. The target is cleared first, so the field reset happens at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreeLayout = null;
  }
}
