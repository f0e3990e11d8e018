/*
 * Looks up every widget of the post detail screen under a root view and stores it in the
 * activity's package-visible fields. It also wires three of them (the issued-company selector,
 * save and upload attachments) to click handlers on the activity. The one-argument constructor
 * uses the activity window's decor view as the root, and the two-argument one does the lookups.
 * unbind may run only once: it nulls the activity's view fields and removes the three listeners,
 * and a second call throws.
 */
package com.sysafen.anywher.ui.docexchange;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysafen.anywher.R;

public class HdDocumentPostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private HdDocumentPostDetailActivity target;

  /**
   * This and the next two View fields keep the views that got click listeners, so unbind can
   * detach them; views that only fill a field need no such reference.
   */
  private View view7f0905db;

  private View view7f0900bb;

  private View view7f0900b7;

  @UiThread
  public HdDocumentPostDetailActivity_ViewBinding(HdDocumentPostDetailActivity target) {
    // Delegates with the window's decor view, so every id is searched in the whole window content;
    // the content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HdDocumentPostDetailActivity_ViewBinding(final HdDocumentPostDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent, using the quoted text
    // to name the field and method in the message; castView then checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.btn_select_issued_company, "field 'btnSelectIssuedCompany' and method 'clickSelectIssued'");
    target.btnSelectIssuedCompany = Utils.castView(view, R.id.btn_select_issued_company, "field 'btnSelectIssuedCompany'", TextView.class);
    view7f0900bb = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still pending,
    // so a quick double tap calls clickSelectIssued once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSelectIssued(p0);
      }
    });
    // From here on, views that only need a field are found and type-checked in one
    // findRequiredViewAsType call, with no local reference kept.
    target.btnSelectMainUnit = Utils.findRequiredViewAsType(source, R.id.btn_select_main_unit, "field 'btnSelectMainUnit'", TextView.class);
    target.btnSelectCopyCompany = Utils.findRequiredViewAsType(source, R.id.btn_select_copy_company, "field 'btnSelectCopyCompany'", TextView.class);
    target.btnReissue = Utils.findRequiredViewAsType(source, R.id.btn_reissue, "field 'btnReissue'", TextView.class);
    target.btnDistributeRecord = Utils.findRequiredViewAsType(source, R.id.btn_distribute_record, "field 'btnDistributeRecord'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnFenyue = Utils.findRequiredViewAsType(source, R.id.btn_fenyue, "field 'btnFenyue'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.btnRecall = Utils.findRequiredViewAsType(source, R.id.btn_recall, "field 'btnRecall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'clickSave'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    view7f0900b7 = view;
    // clickSave takes no argument, so unlike the other two handlers the clicked view is not passed
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
    target.btnCopy = Utils.findRequiredViewAsType(source, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    target.btnDistribute = Utils.findRequiredViewAsType(source, R.id.btn_distribute, "field 'btnDistribute'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, com.sysafen.anywher.apptest.R.id.et_title, "field 'etTitle'", EditText.class);
    target.cbSmsAlert = Utils.findRequiredViewAsType(source, R.id.cb_sms_alert, "field 'cbSmsAlert'", CheckBox.class);
    target.spUrgent = Utils.findRequiredViewAsType(source, com.sysafen.anywher.apptest.R.id.sp_urgent, "field 'spUrgent'", Spinner.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etSigner = Utils.findRequiredViewAsType(source, R.id.et_signer, "field 'etSigner'", EditText.class);
    // Several et_ ids are bound as TextView rather than EditText; the class given here only has to
    // be a supertype of the layout's view, otherwise the cast check throws.
    target.etSignTime = Utils.findRequiredViewAsType(source, R.id.et_sign_time, "field 'etSignTime'", TextView.class);
    target.tvRegistrant = Utils.findRequiredViewAsType(source, R.id.tv_registrant, "field 'tvRegistrant'", TextView.class);
    target.etRegistrant = Utils.findRequiredViewAsType(source, R.id.et_registrant, "field 'etRegistrant'", TextView.class);
    target.tvRegistrationTime = Utils.findRequiredViewAsType(source, R.id.tv_registration_time, "field 'tvRegistrationTime'", TextView.class);
    target.etRegistrationTime = Utils.findRequiredViewAsType(source, R.id.et_registration_time, "field 'etRegistrationTime'", TextView.class);
    target.etDispatchOrgan = Utils.findRequiredViewAsType(source, R.id.et_dispatch_organ, "field 'etDispatchOrgan'", TextView.class);
    target.etMainUnit = Utils.findRequiredViewAsType(source, R.id.et_main_unit, "field 'etMainUnit'", TextView.class);
    target.etCopyCompany = Utils.findRequiredViewAsType(source, R.id.et_copy_company, "field 'etCopyCompany'", TextView.class);
    target.etIssuedCompany = Utils.findRequiredViewAsType(source, R.id.et_issued_company, "field 'etIssuedCompany'", TextView.class);
    target.etTextPages = Utils.findRequiredViewAsType(source, R.id.et_text_pages, "field 'etTextPages'", EditText.class);
    target.etPostingRemarks = Utils.findRequiredViewAsType(source, R.id.et_posting_remarks, "field 'etPostingRemarks'", EditText.class);
    target.etAttachmentPage = Utils.findRequiredViewAsType(source, R.id.et_attachment_page, "field 'etAttachmentPage'", EditText.class);
    target.etClosingDate = Utils.findRequiredViewAsType(source, R.id.et_closing_date, "field 'etClosingDate'", TextView.class);
    target.mAttachmentView = Utils.findRequiredViewAsType(source, R.id.ll_attachment_view, "field 'mAttachmentView'", LinearLayout.class);
    target.mTvUrgent = Utils.findRequiredViewAsType(source, R.id.tv_urgent, "field 'mTvUrgent'", TextView.class);
    // The upload view gets both a field and a listener that forwards the clicked view to upload.
    view = Utils.findRequiredView(source, R.id.tv_upload_attachments, "field 'tvUploadAttachments' and method 'upload'");
    target.tvUploadAttachments = Utils.castView(view, R.id.tv_upload_attachments, "field 'tvUploadAttachments'", TextView.class);
    view7f0905db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload(p0);
      }
    });
    target.mTvDownloadFileLocation = Utils.findRequiredViewAsType(source, R.id.tv_download_file_location, "field 'mTvDownloadFileLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HdDocumentPostDetailActivity target = this.target;
    // Checks and clears target first, so a second unbind throws instead of writing to a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they are no longer
    // reachable through it after unbind.
    target.btnSelectIssuedCompany = null;
    target.btnSelectMainUnit = null;
    target.btnSelectCopyCompany = null;
    target.btnReissue = null;
    target.btnDistributeRecord = null;
    target.btnCancel = null;
    target.btnFenyue = null;
    target.btnDelete = null;
    target.btnRecall = null;
    target.btnSave = null;
    target.btnCopy = null;
    target.btnDistribute = null;
    target.etTitle = null;
    target.cbSmsAlert = null;
    target.spUrgent = null;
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
    target.mTvUrgent = null;
    target.tvUploadAttachments = null;
    target.mTvDownloadFileLocation = null;

    // The anonymous listeners capture the activity, so they are removed from the stored views
    // before those references are released.
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0905db.setOnClickListener(null);
    view7f0905db = null;
  }
}
