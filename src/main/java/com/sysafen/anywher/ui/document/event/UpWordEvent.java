/*
 * Holds one document URL string, set by the constructor.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 上传正文
 */

public class UpWordEvent {
    public String wordUrl;

    public UpWordEvent(String wordUrl) {
        this.wordUrl = wordUrl;
    }
}
