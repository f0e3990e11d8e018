package com.mivabex.sdk;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;

class ViewLoadCallback implements ResultListener<PDFDoc, Integer, Integer> {

  final OFDViewCtrl viewCtrl;

  ViewLoadCallback(OFDViewCtrl viewCtrl) {
    this.viewCtrl = viewCtrl;
  }

  @Override
  public void onResult(boolean success, PDFDoc document, Integer errCode, Integer unused) {

    // errCode must be non-null because it is unboxed. On out-of-memory the pages and view state
    // are left as they were.
    if (errCode.intValue() == OFDException.e_errOutOfMemory) {
      viewCtrl.recoverForOOM();
      return;
    }

    // Pages are cleared, reloaded and the state is reset before the new document is set.
    viewCtrl.clearPagesTable();

    viewCtrl.reloadPages();

    viewCtrl.resetViewState();

    // invalidate old page size cache
    ViewSettings.scaledPageSize = null;

    viewCtrl.setDoc(document,errCode);

    viewCtrl.pendingLoad = null;
  }

}
