/*
 * Connects a SelectorPersonActivity to its views. The constructor looks up each required view by
 * id, stores it in the activity's field and wires two listeners. unbind later clears those fields
 * and detaches the listeners. The SMS checkbox calls the activity's check() on every checked
 * change, and the commit button calls action(v) through a debouncing click listener. Construction
 * must come before unbind, and unbind may run only once per binding.
 */
package com.sysafen.anywher.ui.document;

import android.view.View;
import android.widget.Button;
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

public class SelectorPersonActivity_ViewBinding implements Unbinder {
  private SelectorPersonActivity target;

  private View view2131296489;

  private View view2131296417;

  public SelectorPersonActivity_ViewBinding(SelectorPersonActivity target) {
    // Uses the activity window's decor view as the search root, so every bound id must be
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public SelectorPersonActivity_ViewBinding(final SelectorPersonActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.check_sms, "field 'check_sms' and method 'check'");
    target.check_sms = Utils.castView(view, R.id.check_sms, "field 'check_sms'", CheckBox.class);
    view2131296489 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.check();
      }
    });
    target.tv_shuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tv_shuoming'", TextView.class);
    target.et_reading = Utils.findRequiredViewAsType(source, R.id.et_reading, "field 'et_reading'", EditText.class);
    target.rl_shuoming = Utils.findRequiredViewAsType(source, R.id.rl_shuoming, "field 'rl_shuoming'", RelativeLayout.class);
    target.treeLayout = Utils.findRequiredViewAsType(source, R.id.treeLayout, "field 'treeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'action'");
    target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
    view2131296417 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap on commit calls action(v) once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.action(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectorPersonActivity target = this.target;
    // Because target is nulled on the first call, a second unbind ends here with this exception
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_sms = null;
    target.tv_shuoming = null;
    target.et_reading = null;
    target.rl_shuoming = null;
    target.treeLayout = null;
    target.btn_commit = null;

    ((CompoundButton) view2131296489).setOnCheckedChangeListener(null);
    view2131296489 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
