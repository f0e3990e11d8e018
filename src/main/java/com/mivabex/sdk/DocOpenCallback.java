/*
 * Receives an asynchronous document-open result for the view control: out-of-memory starts
 * recovery, other results either set the document or report failure.
 */
package com.mivabex.sdk;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.pdf.PDFDoc;

class DocOpenCallback implements ResultListener<PDFDoc, Integer, Integer> {
    final OFDViewCtrl viewCtrl;

    DocOpenCallback(OFDViewCtrl ofdViewCtrl) {
        this.viewCtrl = ofdViewCtrl;
    }

    @Override
    public void onResult(boolean success, PDFDoc document, Integer errCode, Integer unused) {
        if (errCode.intValue() == OFDException.e_errOutOfMemory) {
            // The out-of-memory failure is reported only when a config exists with
            // reportOomFailure set; recovery runs either way.
            if (!(this.viewCtrl.config == null || !this.viewCtrl.config.reportOomFailure)) {
                this.viewCtrl.onOpenDocFailed(document, errCode);
            }
            this.viewCtrl.recoverForOOM();
            return;
        }
        this.viewCtrl.lastErrorCode = errCode;
        if (!success || errCode.intValue() != 0) {
            this.viewCtrl.onOpenDocFailed(document, errCode);
        } else {
            this.viewCtrl.setDoc(document);
        }
    }
}
