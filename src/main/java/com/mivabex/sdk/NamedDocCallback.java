package com.mivabex.sdk;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;

class NamedDocCallback implements ResultListener<PDFDoc, Integer, Integer> {
    final OFDViewCtrl viewCtrl;
    final String path;

    NamedDocCallback(OFDViewCtrl ofdViewCtrl, String str) {
        this.viewCtrl = ofdViewCtrl;
        this.path = str;
    }

    @Override
    public void onResult(boolean success, PDFDoc document, Integer errCode, Integer unused) {
        if (errCode.intValue() == OFDException.e_errOutOfMemory) {
            this.viewCtrl.recoverForOOM();
        } else {
            // Every non-OOM result, success or failure, goes to handleDocResult together with the
            // path; unused is ignored.
            this.viewCtrl.handleDocResult(document, this.path, errCode);
        }
    }
}
