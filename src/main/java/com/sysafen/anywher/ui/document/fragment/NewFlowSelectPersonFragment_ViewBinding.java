/*
 * Looks up the tree and flow views in the given root by id, casts them to their types and stores
 * them in the target's fields; unbind nulls those fields and drops the target reference.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class NewFlowSelectPersonFragment_ViewBinding implements Unbinder {
  private NewFlowSelectPersonFragment target;

  public NewFlowSelectPersonFragment_ViewBinding(NewFlowSelectPersonFragment target,
      View source) {
    this.target = target;

    target.treeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'treeLayout'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    NewFlowSelectPersonFragment target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.treeLayout = null;
    target.flowLayout = null;
  }
}
