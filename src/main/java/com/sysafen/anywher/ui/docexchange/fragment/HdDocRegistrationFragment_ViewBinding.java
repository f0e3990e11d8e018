/*
 * Connects HdDocRegistrationFragment's annotated fields and click handlers to views found in a
 * root view. The constructor looks up each required view, assigns it to the fragment, and gives
 * each of the seven buttons a DebouncingOnClickListener that calls the matching fragment method.
 * unbind reverses all of this by nulling the fragment's view fields and detaching the listeners.
 * The constructor must run before the fragment uses its views, and unbind may run only once per
 * binding.
 */
package com.sysafen.anywher.ui.docexchange.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.apptest.R;

public class HdDocRegistrationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and used there as the marker that the bindings are already cleared.
   */
  private HdDocRegistrationFragment target;

  /**
   * Each view field below holds a button with a click binding, kept only so unbind can remove its
   * listener.
   */
  private View view2131296422;

  private View view2131296439;

  private View view2131296411;

  private View view2131296442;

  private View view2131296444;

  private View view2131296429;

  private View view2131297755;

  /**
   * source is the root view to search. Each lookup throws if its id is missing or the view has the
   * wrong type, and the description string names the field in that error.
   */
  public HdDocRegistrationFragment_ViewBinding(final HdDocRegistrationFragment target,
      View source) {
    this.target = target;

    View view;
    // et_title and sp_urgent resolve through the same R class as their annotations in the
    // fragment. The other ids use com.sysafen.anywher.R.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.spUrgent = Utils.findRequiredViewAsType(source, R.id.sp_urgent, "field 'spUrgent'", Spinner.class);
    target.cbSmsAlert = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.cb_sms_alert, "field 'cbSmsAlert'", CheckBox.class);
    target.etNum = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_num, "field 'etNum'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_contact, "field 'etContact'", EditText.class);
    target.etSigner = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_signer, "field 'etSigner'", EditText.class);
    target.etSignTime = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_sign_time, "field 'etSignTime'", TextView.class);
    target.tvRegistrant = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_registrant, "field 'tvRegistrant'", TextView.class);
    target.etRegistrant = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_registrant, "field 'etRegistrant'", EditText.class);
    target.tvRegistrationTime = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_registration_time, "field 'tvRegistrationTime'", TextView.class);
    target.etRegistrationTime = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_registration_time, "field 'etRegistrationTime'", TextView.class);
    target.etDispatchOrgan = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_dispatch_organ, "field 'etDispatchOrgan'", EditText.class);
    target.etMainUnit = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_main_unit, "field 'etMainUnit'", EditText.class);
    target.etCopyCompany = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_copy_company, "field 'etCopyCompany'", EditText.class);
    target.etIssuedCompany = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_issued_company, "field 'etIssuedCompany'", EditText.class);
    target.etTextPages = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_text_pages, "field 'etTextPages'", EditText.class);
    target.etPostingRemarks = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_posting_remarks, "field 'etPostingRemarks'", EditText.class);
    target.etAttachmentPage = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_attachment_page, "field 'etAttachmentPage'", EditText.class);
    target.etClosingDate = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_closing_date, "field 'etClosingDate'", TextView.class);
    target.mAttachmentView = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.ll_attachment_view, "field 'mAttachmentView'", LinearLayout.class);
    // The local view is reused for every button, and each one is also kept in its own field for
    // unbind.
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.btn_distribute, "method 'clickDistribute'");
    view2131296422 = view;
    // Debouncing ignores further clicks until the main thread has handled the first, so a double
    // tap does not start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Handlers that take no argument are called without the clicked view.
        target.clickDistribute();
      }
    });
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.btn_save, "method 'clickSave'");
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.btn_back, "method 'clickBack'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.btn_select_copy_company, "method 'clickSelectCopyCompany'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the fragment takes its Context from it to start
        // the picker.
        target.clickSelectCopyCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.btn_select_main_unit, "method 'clickSelectMainUnit'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectMainUnit(p0);
      }
    });
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.btn_issued_company, "method 'clickIssuedCompany'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIssuedCompany(p0);
      }
    });
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.tv_upload_attachments, "method 'upload'");
    view2131297755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(p0);
      }
    });
  }

  /**
   * After this, the fragment holds no views and the buttons no longer refer to this binding.
   */
  @Override
  public void unbind() {
    HdDocRegistrationFragment target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.spUrgent = null;
    target.cbSmsAlert = null;
    target.etNum = null;
    target.etContact = null;
    target.etSigner = null;
    target.etSignTime = null;
    target.tvRegistrant = null;
    target.etRegistrant = null;
    target.tvRegistrationTime = null;
    target.etRegistrationTime = null;
    target.etDispatchOrgan = null;
    target.etMainUnit = null;
    target.etCopyCompany = null;
    target.etIssuedCompany = null;
    target.etTextPages = null;
    target.etPostingRemarks = null;
    target.etAttachmentPage = null;
    target.etClosingDate = null;
    target.mAttachmentView = null;

    // Each listener is removed before its field is cleared, while the view reference still exists.
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
    view2131296439.setOnClickListener(null);
    view2131296439 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
    view2131297755.setOnClickListener(null);
    view2131297755 = null;
  }
}
