/*
 * Wires the views of a CollectInfoFragment layout into the fragment's fields and connects six
 * clickable views to the fragment's click handlers. unbind undoes all of this. The constructor
 * looks up each view in source by id and assigns it directly to the matching target field, so the
 * layout must contain every listed id. Each clickable view is also kept in its own field so that
 * unbind can detach its listener later. Each binding can be unbound only once; a second unbind
 * call throws.
 */
package com.sysafen.anywher.ui.opinioncollect.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class CollectInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CollectInfoFragment target;

  /**
   * These view fields are kept only so unbind can remove the listeners installed in the
   * constructor. Each one is paired with exactly one fragment handler.
   */
  private View view7f09053f;

  private View view7f0905b9;

  private View view7f090588;

  private View view7f09058d;

  private View view7f090511;

  private View view7f0900b7;

  /**
   * findRequiredViewAsType fails if the id is absent or the view is not of the requested class.
   * The quoted string names the field in that failure message.
   */
  public CollectInfoFragment_ViewBinding(final CollectInfoFragment target, View source) {
    this.target = target;

    View view;
    target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    target.ll_opinion = Utils.findRequiredViewAsType(source, R.id.ll_opinion, "field 'll_opinion'", LinearLayout.class);
    // et_title here, and sp_urgent below, are looked up with ids from the
    // com.sysafen.anywher.apptest R class rather than the app's own R, so the inflated layout must
    // carry those ids.
    target.et_title = Utils.findRequiredViewAsType(source, com.sysafen.anywher.apptest.R.id.et_title, "field 'et_title'", EditText.class);
    target.et_dispatch_word_size = Utils.findRequiredViewAsType(source, R.id.et_dispatch_word_size, "field 'et_dispatch_word_size'", EditText.class);
    target.et_registrant = Utils.findRequiredViewAsType(source, R.id.et_registrant, "field 'et_registrant'", TextView.class);
    target.et_collect_end_time = Utils.findRequiredViewAsType(source, R.id.et_collect_end_time, "field 'et_collect_end_time'", TextView.class);
    target.et_unit_opinion = Utils.findRequiredViewAsType(source, R.id.et_unit_opinion, "field 'et_unit_opinion'", EditText.class);
    target.et_solicitUnitName = Utils.findRequiredViewAsType(source, R.id.et_solicitUnitName, "field 'et_solicitUnitName'", TextView.class);
    target.et_solicitPressBeginTime = Utils.findRequiredViewAsType(source, R.id.et_solicitPressBeginTime, "field 'et_solicitPressBeginTime'", TextView.class);
    target.et_solicitPressInterval = Utils.findRequiredViewAsType(source, R.id.et_solicitPressInterval, "field 'et_solicitPressInterval'", EditText.class);
    target.et_solicitPressNum = Utils.findRequiredViewAsType(source, R.id.et_solicitPressNum, "field 'et_solicitPressNum'", EditText.class);
    target.tv_urgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'tv_urgent'", TextView.class);
    target.tv_dispatch_unit = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_unit, "field 'tv_dispatch_unit'", TextView.class);
    target.cb_sms_alert = Utils.findRequiredViewAsType(source, R.id.cb_sms_alert, "field 'cb_sms_alert'", CheckBox.class);
    target.sp_urgent = Utils.findRequiredViewAsType(source, com.sysafen.anywher.apptest.R.id.sp_urgent, "field 'sp_urgent'", Spinner.class);
    // findRequiredView only checks that the view is present, without checking its type. The quoted
    // handler name appears in the failure message if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_handle, "method 'clickHandle'");
    view7f09053f = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so a
    // double tap reaches clickHandle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickHandle(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms, "method 'clickSms'");
    view7f0905b9 = view;
    // clickSms and clickReply take no argument, so the clicked view is dropped for these two
    // handlers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSms();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reply, "method 'clickReply'");
    view7f090588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickReply();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revoke_reply, "method 'clickRevokeReply'");
    view7f09058d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickRevokeReply(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'clickDelete'");
    view7f090511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickDelete(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'clickSave'");
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSave(clicked);
      }
    });
  }

  /**
   * The stored target is cleared first, so any later call throws. Then every bound field on the
   * fragment is set to null, so the fragment no longer holds views of a layout that is gone.
   */
  @Override
  public void unbind() {
    CollectInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_collect = null;
    target.ll_opinion = null;
    target.et_title = null;
    target.et_dispatch_word_size = null;
    target.et_registrant = null;
    target.et_collect_end_time = null;
    target.et_unit_opinion = null;
    target.et_solicitUnitName = null;
    target.et_solicitPressBeginTime = null;
    target.et_solicitPressInterval = null;
    target.et_solicitPressNum = null;
    target.tv_urgent = null;
    target.tv_dispatch_unit = null;
    target.cb_sms_alert = null;
    target.sp_urgent = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep a
    // handler that still calls into the fragment.
    view7f09053f.setOnClickListener(null);
    view7f09053f = null;
    view7f0905b9.setOnClickListener(null);
    view7f0905b9 = null;
    view7f090588.setOnClickListener(null);
    view7f090588 = null;
    view7f09058d.setOnClickListener(null);
    view7f09058d = null;
    view7f090511.setOnClickListener(null);
    view7f090511 = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
