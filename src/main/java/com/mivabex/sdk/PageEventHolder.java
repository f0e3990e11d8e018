/*
 * Only declares a listener told when a page changes, with a layout flag.
 */
package com.mivabex.sdk;

class PageEventHolder {

    public interface PageListener {
        void onChanged(PageEventHolder sender, boolean needLayout);
    }
}
