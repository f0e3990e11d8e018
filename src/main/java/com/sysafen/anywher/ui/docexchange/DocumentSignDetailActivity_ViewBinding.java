/*
 * Binds the views of the document-sign detail screen onto DocumentSignDetailActivity fields and
 * routes clicks on six views to its handler methods. The constructor looks each id up once under a
 * root view, and a debounced listener calls the matching method on the target. The six View fields
 * keep the clickable views so unbind can detach their listeners later. unbind nulls every bound
 * field on the target and clears those listeners, and it works only once per instance because a
 * second call finds target null and throws IllegalStateException.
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

import com.sysafen.anywher.apptest.R;

public class DocumentSignDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private DocumentSignDetailActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the field bound on
   * the target is cleared separately.
   */
  private View btnSignView;

  private View btnNotSignView;

  private View btnSignHandleView;

  private View btnFenyueView;

  private View distributionRecordView;

  private View uploadAttachmentsView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * or the required lookups throw.
   */
  public DocumentSignDetailActivity_ViewBinding(DocumentSignDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Resolves every view under source. A missing id, or a view that is not of the requested class,
   * makes Utils throw here, so a layout change that drops or retypes one of these ids fails at
   * bind time.
   */
  public DocumentSignDetailActivity_ViewBinding(final DocumentSignDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup so that one instance is cast into
    // the target field, saved for unbind and given its listener.
    View view;
    // et_title (and sp_urgent below) resolve through com.sysafen.anywher.apptest.R, the others
    // through com.sysafen.anywher.R. Each id must be present under source or findRequiredView
    // throws.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", TextView.class);
    target.lLbtn = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.ll_btn, "field 'lLbtn'", LinearLayout.class);
    // The description names both the field and the handler, so the message of a missing-id
    // exception points at both.
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.btn_sign, "field 'btnSign' and method 'signBtn'");
    target.btnSign = Utils.castView(view, com.sysafen.anywher.R.id.btn_sign, "field 'btnSign'", TextView.class);
    btnSignView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts after each
    // click has run on the main thread, so a fast double tap reaches signBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.btn_not_sign, "field 'btnNotSign' and method 'notSign'");
    target.btnNotSign = Utils.castView(view, com.sysafen.anywher.R.id.btn_not_sign, "field 'btnNotSign'", TextView.class);
    btnNotSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notSign(p0);
      }
    });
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
    // Same pattern as the sign buttons: one lookup serves both the mBtnSignHandle field and the
    // signHandle click handler.
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.btn_sign_handle, "field 'mBtnSignHandle' and method 'signHandle'");
    target.mBtnSignHandle = Utils.castView(view, com.sysafen.anywher.R.id.btn_sign_handle, "field 'mBtnSignHandle'", TextView.class);
    btnSignHandleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signHandle(p0);
      }
    });
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.btn_fenyue, "field 'mBtnFenyue' and method 'btnFenyue'");
    target.mBtnFenyue = Utils.castView(view, com.sysafen.anywher.R.id.btn_fenyue, "field 'mBtnFenyue'", TextView.class);
    btnFenyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFenyue(p0);
      }
    });
    // Spinner.class is requested here, so if the layout puts a different widget under sp_urgent,
    // the cast fails at bind time.
    target.mSpUrgent = Utils.findRequiredViewAsType(source, R.id.sp_urgent, "field 'mSpUrgent'", Spinner.class);
    target.mTvUrgent = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_urgent, "field 'mTvUrgent'", TextView.class);
    target.mTvDownloadFileLocation = Utils.findRequiredViewAsType(source, com.sysafen.anywher.R.id.tv_download_file_location, "field 'mTvDownloadFileLocation'", TextView.class);
    // Only a click target: no activity field receives this view, so unbind has nothing to clear on
    // the target for it, only the listener.
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.tv_distribution_record, "method 'distributionRecord'");
    distributionRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.distributionRecord(p0);
      }
    });
    // Like the distribution record view, bound for its click alone, which goes to upload.
    view = Utils.findRequiredView(source, com.sysafen.anywher.R.id.tv_upload_attachments, "method 'upload'");
    uploadAttachmentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before anything else, so a second unbind sees
    // null and throws instead of running twice.
    DocumentSignDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the bound fields stops the activity from holding the view hierarchy; activity code
    // that reads these fields after unbind gets null.
    target.etTitle = null;
    target.lLbtn = null;
    target.btnSign = null;
    target.btnNotSign = null;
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
    target.mBtnSignHandle = null;
    target.mBtnFenyue = null;
    target.mSpUrgent = null;
    target.mTvUrgent = null;
    target.mTvDownloadFileLocation = null;

    // Removing the listeners drops the anonymous listeners, each of which holds target, so the
    // views stop referencing the activity.
    btnSignView.setOnClickListener(null);
    btnSignView = null;
    btnNotSignView.setOnClickListener(null);
    btnNotSignView = null;
    btnSignHandleView.setOnClickListener(null);
    btnSignHandleView = null;
    btnFenyueView.setOnClickListener(null);
    btnFenyueView = null;
    distributionRecordView.setOnClickListener(null);
    distributionRecordView = null;
    uploadAttachmentsView.setOnClickListener(null);
    uploadAttachmentsView = null;
  }
}
