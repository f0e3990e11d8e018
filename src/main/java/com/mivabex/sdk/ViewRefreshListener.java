/*
 * On any page change, posts a RefreshTask for the view control's refreshTarget, ignoring both
 * arguments.
 */
package com.mivabex.sdk;

class ViewRefreshListener implements PageEventHolder.PageListener {
    final OFDViewCtrl viewCtrl;

    ViewRefreshListener(OFDViewCtrl ofdViewCtrl) {
        this.viewCtrl = ofdViewCtrl;
    }

    @Override
    public void onChanged(PageEventHolder holder, boolean needLayout) {
        this.viewCtrl.post(new OFDViewCtrl.RefreshTask(this.viewCtrl.refreshTarget));
    }
}
