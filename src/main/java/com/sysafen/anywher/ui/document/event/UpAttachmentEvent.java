/*
 * Holds a list of attachment strings; the constructor stores the given list reference rather than
 * a copy, so later changes to that list are visible here.
 */
package com.sysafen.anywher.ui.document.event;

import java.util.ArrayList;

/**
 * 上传附件
 */

public class UpAttachmentEvent {
    public ArrayList<String> attachmentList;

    public UpAttachmentEvent(ArrayList<String> attachmentList) {
        this.attachmentList = attachmentList;
    }

}
