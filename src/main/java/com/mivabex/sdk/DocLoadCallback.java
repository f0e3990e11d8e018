package com.mivabex.sdk;

import com.mivabex.sdk.log.LogUtil;
import com.mivabex.sdk.pdf.PDFDoc;

class DocLoadCallback implements ResultListener<PDFDoc, Integer, Integer> {

    final OFDViewCtrl viewCtrl;

    DocLoadCallback(OFDViewCtrl viewCtrl) {
        this.viewCtrl = viewCtrl;
    }

    @Override
    public void onResult(boolean success, PDFDoc param, Integer progress, Integer param2) {
        LogUtil.d("docload","p2="+progress);

        // On out-of-memory, failure is shown only if the open params ask for it; openResult is not
        // updated.
        if (progress.intValue() == 10) {
            // out of memory
            if (viewCtrl.openParams != null
                    && viewCtrl.openParams.notifyOnFailure) {
                viewCtrl.showFailure(param,progress);
            }
            viewCtrl.recoverForOOM();
            return;
        }

        viewCtrl.openResult = progress;

        // The document is set only when success is true and the code is 0; any other combination
        // shows failure with that code.
        if (success && progress.intValue() == 0) {
            viewCtrl.setDoc(param);
        }else {
           viewCtrl.showFailure(param,progress);
        }
    }
}
