/*
 * Connects EmailEditActivity's annotated fields and its click method to views under a given root;
 * the one-argument constructor uses the activity's decor view as that root. Each required view is
 * looked up by id, the four clickable views get listeners that all forward to target.click, and
 * unbind clears the fields and listeners.
 */
package com.sysafen.anywher.ui.email;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class EmailEditActivity_ViewBinding implements Unbinder {
  private EmailEditActivity target;

  /**
   * Each of these fields keeps a clickable view so that unbind can remove its listener later.
   */
  private View view2131296340;

  private View view2131297768;

  private View view2131296393;

  private View view2131296392;

  public EmailEditActivity_ViewBinding(EmailEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmailEditActivity_ViewBinding(final EmailEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // has the wrong type, so the layout and these fields must stay in step.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.et_shoujianren = Utils.findRequiredViewAsType(source, R.id.tv_shoujianren, "field 'et_shoujianren'", TextView.class);
    target.et_biaoti = Utils.findRequiredViewAsType(source, R.id.et_biaoti, "field 'et_biaoti'", TextView.class);
    target.et_neirong = Utils.findRequiredViewAsType(source, R.id.et_neirong, "field 'et_neirong'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.email_attach, "field 'container'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_file, "method 'click'");
    view2131296340 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it has re-enabled itself on
    // the main thread, which keeps rapid taps on send or save from reaching click more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xuanze, "method 'click'");
    view2131297768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_email_send, "method 'click'");
    view2131296393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_email_save, "method 'click'");
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EmailEditActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.et_shoujianren = null;
    target.et_biaoti = null;
    target.et_neirong = null;
    target.container = null;

    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131297768.setOnClickListener(null);
    view2131297768 = null;
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
  }
}
