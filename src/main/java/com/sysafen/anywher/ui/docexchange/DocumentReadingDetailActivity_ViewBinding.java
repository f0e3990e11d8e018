/*
 * Looks up each view by id under a root view, casts it to the widget type the field expects, and
 * stores it in the matching field of a DocumentReadingDetailActivity. Two more views get click
 * listeners that forward to the activity's distributionRecord and upload methods. unbind reverses
 * all of this: it nulls the fields, removes both listeners and drops the target. Because the
 * target is dropped, unbind works once per binding.
 */
package com.sysafen.anywher.ui.docexchange;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Both constructors must run after the activity's content view is set, since every lookup is
 * required and fails when an id is absent.
 */
public class DocumentReadingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads null here as "already cleared".
   */
  private DocumentReadingDetailActivity target;

  /**
   * Kept so unbind can detach the click listener it set on this view.
   */
  private View view7f09051a;

  /**
   * Kept for the same reason as the field above, for the upload view.
   */
  private View view7f0905db;

  /**
   * Uses the window's decor view as the search root, so every id anywhere in the activity's layout
   * is found.
   */
  public DocumentReadingDetailActivity_ViewBinding(DocumentReadingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DocumentReadingDetailActivity_ViewBinding(DocumentReadingDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.etTitle = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_title, "field 'etTitle'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_num, "field 'etNum'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_contact, "field 'etContact'", TextView.class);
    target.etSigner = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_signer, "field 'etSigner'", TextView.class);
    target.etSignTime = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_sign_time, "field 'etSignTime'", TextView.class);
    target.tvRegistrant = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_registrant, "field 'tvRegistrant'", TextView.class);
    target.etRegistrant = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_registrant, "field 'etRegistrant'", TextView.class);
    target.tvRegistrationTime = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_registration_time, "field 'tvRegistrationTime'", TextView.class);
    target.etRegistrationTime = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_registration_time, "field 'etRegistrationTime'", TextView.class);
    target.etDispatchOrgan = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_dispatch_organ, "field 'etDispatchOrgan'", TextView.class);
    target.etMainUnit = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_main_unit, "field 'etMainUnit'", TextView.class);
    target.etCopyCompany = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_copy_company, "field 'etCopyCompany'", TextView.class);
    target.etIssuedCompany = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_issued_company, "field 'etIssuedCompany'", TextView.class);
    target.etTextPages = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_text_pages, "field 'etTextPages'", TextView.class);
    target.etPostingRemarks = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_posting_remarks, "field 'etPostingRemarks'", TextView.class);
    target.etAttachmentPage = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_attachment_page, "field 'etAttachmentPage'", TextView.class);
    target.etClosingDate = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.et_closing_date, "field 'etClosingDate'", TextView.class);
    target.cbSmsAlert = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.cb_sms_alert, "field 'cbSmsAlert'", CheckBox.class);
    target.mAttachmentView = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.ll_attachment_view, "field 'mAttachmentView'", LinearLayout.class);
    target.mSpUrgent = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.sp_urgent, "field 'mSpUrgent'", Spinner.class);
    target.mTvUrgent = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_urgent, "field 'mTvUrgent'", TextView.class);
    target.mTvDownloadFileLocation = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_download_file_location, "field 'mTvDownloadFileLocation'", TextView.class);
    // Looked up without a cast because only setOnClickListener is needed; the quoted text names
    // the method that depends on this view.
    view7f09051a = Utils.findRequiredView(source, com.sysafen.anywher.R.id.tv_distribution_record, "method 'distributionRecord'");
    // The debouncing listener drops a repeat click that comes before it re-enables itself, so a
    // fast double tap calls distributionRecord once.
    view7f09051a.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.distributionRecord(p0);
      }
    });
    view7f0905db = Utils.findRequiredView(source, com.sysafen.anywher.R.id.tv_upload_attachments, "method 'upload'");
    view7f0905db.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DocumentReadingDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.etTitle = null;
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
    target.cbSmsAlert = null;
    target.mAttachmentView = null;
    target.mSpUrgent = null;
    target.mTvUrgent = null;
    target.mTvDownloadFileLocation = null;

    // The anonymous listeners capture target, so they are removed here; otherwise the views would
    // keep the activity reachable.
    view7f09051a.setOnClickListener(null);
    view7f09051a = null;
    view7f0905db.setOnClickListener(null);
    view7f0905db = null;
  }
}
