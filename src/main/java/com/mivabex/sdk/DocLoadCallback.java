/*
 * Handles the result of a document load. Out-of-memory triggers recovery, success with a zero code
 * installs the document, and any other result shows a failure.
 */
package com.mivabex.sdk;

import com.mivabex.sdk.common.OFDException;
import com.mivabex.sdk.log.LogUtil;
import com.mivabex.sdk.pdf.PDFDoc;

class DocLoadCallback implements ResultListener<PDFDoc, Integer, Integer> {

    final OFDViewCtrl viewCtrl;

    DocLoadCallback(OFDViewCtrl viewCtrl) {
        this.viewCtrl = viewCtrl;
    }

    @Override
    public void onResult(boolean success, PDFDoc document, Integer errCode, Integer unused) {
        LogUtil.d("docload","p2="+errCode);

        // errCode is unboxed, so it must be non-null. On out-of-memory, openResult is left
        // unchanged and the failure is shown only when the open parameters ask for it.
        if (errCode.intValue() == OFDException.e_errOutOfMemory) {
            if (viewCtrl.openParams != null
                    && viewCtrl.openParams.notifyOnFailure) {
                viewCtrl.showFailure(document,errCode);
            }
            viewCtrl.recoverForOOM();
            return;
        }

        viewCtrl.openResult = errCode;

        if (success && errCode.intValue() == 0) {
            viewCtrl.setDoc(document);
        }else {
           viewCtrl.showFailure(document,errCode);
        }
    }
}
