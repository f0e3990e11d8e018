/*
 * Binds PublicUnitFragment's mTreeLayout to the treeLayout view found in the source view, and
 * nulls it on unbind. The lookup fails when that view is missing or is not a LinearLayout.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class PublicUnitFragment_ViewBinding implements Unbinder {
  private PublicUnitFragment target;

  public PublicUnitFragment_ViewBinding(PublicUnitFragment target, View source) {
    this.target = target;

    target.mTreeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'mTreeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublicUnitFragment target = this.target;
    // Only one unbind is allowed, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreeLayout = null;
  }
}
