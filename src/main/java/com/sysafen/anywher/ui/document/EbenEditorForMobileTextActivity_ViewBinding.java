/*
 * Connects EbenEditorForMobileTextActivity's WriteView and two buttons to a layout root and undoes
 * this in unbind. The one-argument constructor uses the window decor view as the root. Each button
 * is both stored in its field and wired through DebouncingOnClickListener: save to cilckSave and
 * reset to clickClean.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;
import com.sysafen.anywher.widget.WriteView;

/**
 * 移动端意见修改页面 ViewBinding
 */
public class EbenEditorForMobileTextActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds null and throws IllegalStateException.
   */
  private EbenEditorForMobileTextActivity target;

  private View view2131296401;

  private View view2131296399;

  public EbenEditorForMobileTextActivity_ViewBinding(EbenEditorForMobileTextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EbenEditorForMobileTextActivity_ViewBinding(final EbenEditorForMobileTextActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWriteView = Utils.findRequiredViewAsType(source, R.id.writeView, "field 'mWriteView'", WriteView.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'cilckSave'");
    target.bt_save = Utils.castView(view, R.id.bt_save, "field 'bt_save'", Button.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through because cilckSave takes a View parameter.
        target.cilckSave(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_reset, "field 'bt_reset' and method 'clickClean'");
    target.bt_reset = Utils.castView(view, R.id.bt_reset, "field 'bt_reset'", Button.class);
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClean();
      }
    });
  }

  @Override
  public void unbind() {
    EbenEditorForMobileTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners removed so the activity is no longer referenced from its
    // views.
    target.mWriteView = null;
    target.bt_save = null;
    target.bt_reset = null;

    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
