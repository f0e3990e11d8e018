package com.mivabex.sdk;

class ChainedCallback implements PageEventHolder.PageListener {
    final TiledPageView owner;
    final PageEventHolder.PageListener next;

    ChainedCallback(TiledPageView v, PageEventHolder.PageListener l) {
        owner = v;
        next = l;
    }

    /**
     * Only forwards the event; with a null next this does nothing.
     */
    public void onChanged(PageEventHolder h, boolean needLayout) {
        if (next != null) {
            next.onChanged(h, needLayout);
        }
    }
}
