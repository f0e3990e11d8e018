/*
 * Links the actor-group fragment to its inflated layout by assigning the tree container field, and
 * clears that field again on unbind.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class DocumentActorGroupFragment_ViewBinding implements Unbinder {
  private DocumentActorGroupFragment target;

  public DocumentActorGroupFragment_ViewBinding(DocumentActorGroupFragment target, View source) {
    this.target = target;

    // Fails unless R.id.treeLayout exists in the layout and is a LinearLayout.
    target.mTreeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'mTreeLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DocumentActorGroupFragment target = this.target;
    // Unbinding twice throws. A runnable posted after unbind sees the null container and returns
    // early.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTreeLayout = null;
  }
}
