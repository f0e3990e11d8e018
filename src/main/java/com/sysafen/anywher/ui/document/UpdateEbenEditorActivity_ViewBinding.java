/*
 * Connects UpdateEbenEditorActivity to its layout. The constructor finds the text field, the
 * text-opinion container and three buttons in the source view, assigns the fields, and routes each
 * button's clicks to the matching click method; unbind reverses this once.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class UpdateEbenEditorActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; cleared by unbind to mark the binding as released.
   */
  private UpdateEbenEditorActivity target;

  /**
   * Held so unbind can detach the cancel button's listener; the next two fields do the same for
   * clean and save.
   */
  private View view2131296349;

  private View view2131296350;

  private View view2131296351;

  public UpdateEbenEditorActivity_ViewBinding(UpdateEbenEditorActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateEbenEditorActivity_ViewBinding(final UpdateEbenEditorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mEditAggust = Utils.findRequiredViewAsType(source, R.id.edit_aggust, "field 'mEditAggust'", EditText.class);
    target.mLlTextOponion = Utils.findRequiredViewAsType(source, R.id.ll_text_opinion, "field 'mLlTextOponion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickCancel'");
    view2131296349 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean, "method 'clickClean'");
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClean();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickSave'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateEbenEditorActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditAggust = null;
    target.mLlTextOponion = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
  }
}
