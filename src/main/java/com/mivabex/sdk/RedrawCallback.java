/*
 * Reacts to every page change by clearing the owner's tiles, whatever the needLayout flag says.
 */
package com.mivabex.sdk;

class RedrawCallback implements PageEventHolder.PageListener {

    final TiledPageView owner;

    RedrawCallback(TiledPageView owner) {
        this.owner = owner;
    }

    public void onChanged(PageEventHolder h, boolean needLayout) {
        owner.clearTiles();
    }
}
