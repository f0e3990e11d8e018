/*
 * Butter Knife binding: the constructor looks up R.id.treeLayout in the source view and assigns it
 * to mTreeLayout, failing if the view is absent. unbind clears that field and the target, and it
 * throws if called twice.
 */
package com.sysafen.anywher.ui.docexchange.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class DocWorkGroupFragment_ViewBinding implements Unbinder {
  private DocWorkGroupFragment target;

  public DocWorkGroupFragment_ViewBinding(DocWorkGroupFragment target, View source) {
    this.target = target;

    target.mTreeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'mTreeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DocWorkGroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreeLayout = null;
  }
}
