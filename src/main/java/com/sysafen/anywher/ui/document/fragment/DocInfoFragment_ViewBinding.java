/*
 * Links the form fragment to its inflated layout by assigning the form view field, and clears that
 * field again on unbind.
 */
package com.sysafen.anywher.ui.document.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.sysafen.anywher.widget.DocDetialFormView;

public class DocInfoFragment_ViewBinding implements Unbinder {
  private DocInfoFragment target;

  public DocInfoFragment_ViewBinding(DocInfoFragment target, View source) {
    this.target = target;

    // Fails unless R.id.formview exists in the layout and is a DocDetialFormView.
    target.mFormView = Utils.findRequiredViewAsType(source, R.id.formview, "field 'mFormView'", DocDetialFormView.class);
  }

  @Override
  public void unbind() {
    DocInfoFragment target = this.target;
    // Unbinding twice throws. After unbind, mFormView is null, so form calls from events would
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFormView = null;
  }
}
