/*
 * Looks up a NewFlowWriteActivity's write view and its save and reset buttons in a view tree. Taps
 * on both buttons go through debouncing listeners to the activity's single click method, which
 * must tell the buttons apart by the view it is given. unbind() clears the fields and listeners
 * and may run only once.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.sysafen.anywher.widget.WriteView;

public class NewFlowWriteActivity_ViewBinding implements Unbinder {
  private NewFlowWriteActivity target;

  private View view2131296401;

  private View view2131296399;

  public NewFlowWriteActivity_ViewBinding(NewFlowWriteActivity target) {
    // With no root given, the window's whole decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewFlowWriteActivity_ViewBinding(final NewFlowWriteActivity target, View source) {
    this.target = target;

    View view;
    target.writeView = Utils.findRequiredViewAsType(source, R.id.writeView, "field 'writeView'", WriteView.class);
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'click'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    // Kept so unbind can remove the save button's listener; view2131296399 does the same for the
    // reset button.
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reset, "field 'bt_reset' and method 'click'");
    target.bt_reset = Utils.castView(view, R.id.bt_reset, "field 'bt_reset'", Button.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewFlowWriteActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.writeView = null;
    target.bt_save = null;
    target.bt_reset = null;

    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
