/*
 * Binds and releases the fragment's tree container view. The constructor requires a LinearLayout
 * with id treeLayout in the source view and stores it on the target; unbind clears that field and
 * throws if called a second time.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class OrganizeWorkGroupFragment_ViewBinding implements Unbinder {
  private OrganizeWorkGroupFragment target;

  public OrganizeWorkGroupFragment_ViewBinding(OrganizeWorkGroupFragment target, View source) {
    this.target = target;

    target.mTreeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'mTreeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrganizeWorkGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreeLayout = null;
  }
}
