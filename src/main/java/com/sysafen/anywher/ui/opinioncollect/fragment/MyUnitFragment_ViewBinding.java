/*
 * Binds the treeLayout view into MyUnitFragment.mTreeLayout and sets it back to null on unbind. A
 * second unbind throws because the stored target has already been cleared.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class MyUnitFragment_ViewBinding implements Unbinder {
  private MyUnitFragment target;

  public MyUnitFragment_ViewBinding(MyUnitFragment target, View source) {
    this.target = target;

    target.mTreeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'mTreeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyUnitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreeLayout = null;
  }
}
