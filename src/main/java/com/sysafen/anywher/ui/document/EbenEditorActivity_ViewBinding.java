/*
 * Connects EbenEditorActivity's view fields and click handlers to a layout root and undoes this in
 * unbind. The one-argument constructor uses the activity's window decor view as the root. The
 * two-argument one fills the text-opinion container and edit field, then wires the cancel, clean
 * and save buttons to clickCancel, clickClean and clickSave through DebouncingOnClickListener.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

/**
 * 意见手写签名页面 ViewBinding
 */
public class EbenEditorActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds null and throws IllegalStateException.
   */
  private EbenEditorActivity target;

  /**
   * The three button views are kept only so that unbind can remove their listeners.
   */
  private View view2131296415;

  private View view2131296416;

  private View view2131296439;

  public EbenEditorActivity_ViewBinding(EbenEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EbenEditorActivity_ViewBinding(final EbenEditorActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing from the layout, the lookup throws, and the quoted text names the field
    // or method in that error.
    target.mLlTextOponion = Utils.findRequiredViewAsType(source, R.id.ll_text_opinion, "field 'mLlTextOponion'", LinearLayout.class);
    target.mEditAggust = Utils.findRequiredViewAsType(source, R.id.edit_aggust, "field 'mEditAggust'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
    view2131296415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean, "method 'clickClean'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClean();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickSave'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    EbenEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind fails fast instead of touching
    // the activity again.
    this.target = null;

    target.mLlTextOponion = null;
    target.mEditAggust = null;

    view2131296415.setOnClickListener(null);
    view2131296415 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
