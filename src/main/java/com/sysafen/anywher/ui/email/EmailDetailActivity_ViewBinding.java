/*
 * Binds the four email text views, the send button and the attachment container onto the activity.
 * It routes clicks on both the send and delete buttons to the activity's click method. Each click
 * view is kept in a field here so unbind can detach its listener; the target is cleared first, so
 * a second unbind throws.
 */
package com.sysafen.anywher.ui.email;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class EmailDetailActivity_ViewBinding implements Unbinder {
  private EmailDetailActivity target;

  private View view2131296393;

  private View view2131296391;

  public EmailDetailActivity_ViewBinding(EmailDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmailDetailActivity_ViewBinding(final EmailDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_biaoti = Utils.findRequiredViewAsType(source, R.id.tv_biaoti, "field 'tv_biaoti'", TextView.class);
    target.tv_shoujianren = Utils.findRequiredViewAsType(source, R.id.tv_shoujianren, "field 'tv_shoujianren'", TextView.class);
    target.tv_fajianren = Utils.findRequiredViewAsType(source, R.id.tv_fajianren, "field 'tv_fajianren'", TextView.class);
    target.tv_neirong = Utils.findRequiredViewAsType(source, R.id.tv_neirong, "field 'tv_neirong'", TextView.class);
    // One lookup serves both the field cast and the click listener. The message names both uses
    // for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.bt_email_send, "field 'bt_email_send' and method 'click'");
    target.bt_email_send = Utils.castView(view, R.id.bt_email_send, "field 'bt_email_send'", TextView.class);
    view2131296393 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.email_attach, "field 'container'", LinearLayout.class);
    // The delete button has no field on the activity; only its listener is bound, and the view is
    // held here for unbind.
    view = Utils.findRequiredView(source, R.id.bt_email_delete, "method 'click'");
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EmailDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_biaoti = null;
    target.tv_shoujianren = null;
    target.tv_fajianren = null;
    target.tv_neirong = null;
    target.bt_email_send = null;
    target.container = null;

    // Listeners are removed so the views no longer call into the released activity.
    view2131296393.setOnClickListener(null);
    view2131296393 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
