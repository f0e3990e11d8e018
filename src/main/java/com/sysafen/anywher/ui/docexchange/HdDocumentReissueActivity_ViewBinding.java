/*
 * Binds the reissue screen's five input widgets to the activity's fields and attaches debounced
 * click listeners that call clickSelect and clickSure. When only the activity is given, the
 * window's decor view is the lookup root. unbind clears the fields, removes both listeners and
 * throws if called again.
 */
package com.sysafen.anywher.ui.docexchange;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class HdDocumentReissueActivity_ViewBinding implements Unbinder {
  private HdDocumentReissueActivity target;

  /**
   * This and the next View field hold the views with click listeners, kept only so unbind can
   * remove those listeners.
   */
  private View view7f0905c3;

  private View view7f090599;

  @UiThread
  public HdDocumentReissueActivity_ViewBinding(HdDocumentReissueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HdDocumentReissueActivity_ViewBinding(final HdDocumentReissueActivity target,
      View source) {
    this.target = target;

    View view;
    target.etPrintNum = Utils.findRequiredViewAsType(source, R.id.et_print_num, "field 'etPrintNum'", EditText.class);
    target.cbSmsAlert = Utils.findRequiredViewAsType(source, R.id.cb_sms_alert, "field 'cbSmsAlert'", CheckBox.class);
    target.tvDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_deadline_time, "field 'tvDeadlineTime'", TextView.class);
    target.etAlreadyUnit = Utils.findRequiredViewAsType(source, R.id.et_already_unit, "field 'etAlreadyUnit'", EditText.class);
    target.etReissueUnit = Utils.findRequiredViewAsType(source, R.id.et_reissue_unit, "field 'etReissueUnit'", EditText.class);
    // This view only triggers a method, so no activity field is assigned, and the description
    // names just the method for the missing-view error.
    view = Utils.findRequiredView(source, R.id.tv_select_reissue_company, "method 'clickSelect'");
    view7f090599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelect(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'clickSure'");
    view7f0905c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSure(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HdDocumentReissueActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPrintNum = null;
    target.cbSmsAlert = null;
    target.tvDeadlineTime = null;
    target.etAlreadyUnit = null;
    target.etReissueUnit = null;

    view7f090599.setOnClickListener(null);
    view7f090599 = null;
    view7f0905c3.setOnClickListener(null);
    view7f0905c3 = null;
  }
}
