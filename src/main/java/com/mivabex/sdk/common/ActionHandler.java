package com.mivabex.sdk.common;

import com.mivabex.sdk.pdf.PDFDoc;

/**
 * Every callback has a default body, so a subclass overrides only the ones it needs.
 */
public abstract class ActionHandler {
    /**
     * This callback function is used to set the page index of the current page.
     * <p>
     * @param doc       [in] An object of type PDFDoc.
     * @param pageIndex [in] The page index of the current page.
     */
    public void setCurrentPage(PDFDoc doc, int pageIndex) {
    }

    /**
     * This callback function is used to get the page index of the <b>current</b> page.
     * <p>
     * @param doc [in] An object of type PDFDoc.
     * @return The page index for the current page.
     */
    public int getCurrentPage(PDFDoc doc) {
        // By default the current page is reported as index 0.
        return 0;
    }

    /**
     * This callback function is used to set the rotation of a page.
     * <p>
     * @param doc       [in] An object of type PDFDoc.
     * @param pageIndex [in] The page index.
     * @param rotation  [in] The rotation.
     */
    public void setPageRotation(PDFDoc doc, int pageIndex, int rotation) {
    }

    /**
     * This callback function is used to get rotation of a page.
     * <p>
     * @param doc       [in] An object of type PDFDoc.
     * @param pageIndex [in] The page index.
     * @return The rotation of the page.
     */
    public int getPageRotation(PDFDoc doc, int pageIndex) {
        // By default every page reports rotation 0.
        return 0;
    }

    /**
     * This callback function is used to show a message for a user.
     * <p>
     *
     * @param msg   [in] The message string.
     * @param title [in] The title of the message string.
     * @param type  [in] The button type.
     * @param icon  [in] The icon type.
     * @return The return value of the clicked button.
     */
    public int alert(String msg, String title, int type, int icon) {
        // By default nothing is shown and 1 is returned as the clicked button.
        return 1;
    }

    /**
     * This callback function is used to release this ActionHandler object.
     */
    public void release() {
    }

    /**
     * This callback function is used to identify an owner who can acquire certain permissions.
     * <p>
     *
     * @return An object of type {@link IdentityProperties}, which includes all the properties of an owner.
     */

    public IdentityProperties getIdentityProperties() {
        // By default no identity properties are supplied.
        return null;
    }
}
