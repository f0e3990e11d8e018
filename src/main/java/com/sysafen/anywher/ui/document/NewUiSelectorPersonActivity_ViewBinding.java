/*
 * Finds NewUiSelectorPersonActivity's SMS checkbox, text views, layouts and commit button by id in
 * a view tree. Every change to the box goes to check(), and debounced commit taps go to action().
 * unbind() clears the fields and listeners and may run only once.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class NewUiSelectorPersonActivity_ViewBinding implements Unbinder {
  private NewUiSelectorPersonActivity target;

  private View view2131296489;

  private View view2131296417;

  public NewUiSelectorPersonActivity_ViewBinding(NewUiSelectorPersonActivity target) {
    // Searching the decor view needs the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public NewUiSelectorPersonActivity_ViewBinding(final NewUiSelectorPersonActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.check_sms, "field 'check_sms' and method 'check'");
    target.check_sms = Utils.castView(view, R.id.check_sms, "field 'check_sms'", CheckBox.class);
    view2131296489 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new state p1 is dropped because check() reads check_sms.isChecked() itself, which is
        // why check_sms is assigned just above.
        target.check();
      }
    });
    target.tv_shuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tv_shuoming'", TextView.class);
    target.et_reading = Utils.findRequiredViewAsType(source, R.id.et_reading, "field 'et_reading'", EditText.class);
    target.rl_shuoming = Utils.findRequiredViewAsType(source, R.id.rl_shuoming, "field 'rl_shuoming'", RelativeLayout.class);
    target.ll_sms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'll_sms'", LinearLayout.class);
    // The commit button has no field on the activity. Only this binding keeps it, as
    // view2131296417, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'action'");
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewUiSelectorPersonActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_sms = null;
    target.tv_shuoming = null;
    target.et_reading = null;
    target.rl_shuoming = null;
    target.ll_sms = null;

    ((CompoundButton) view2131296489).setOnCheckedChangeListener(null);
    view2131296489 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
