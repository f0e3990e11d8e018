/*
 * Passes every page change event, with its needLayout flag, to the wrapped next listener
 * unchanged, and does nothing when next is null.
 */
package com.mivabex.sdk;

class ChainedCallback implements PageEventHolder.PageListener {
    final TiledPageView owner;
    final PageEventHolder.PageListener next;

    ChainedCallback(TiledPageView owner, PageEventHolder.PageListener next) {
        this.owner = owner;
        this.next = next;
    }

    public void onChanged(PageEventHolder h, boolean needLayout) {
        if (next != null) {
            next.onChanged(h, needLayout);
        }
    }
}
