/*
 * Field-less signal; AttachmentInfoFragment posts it after a successful upload and reloads its
 * attachment list on receipt.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 刷新附件列表
 */

public class RefreshAttachmentInfoEvent {
    public RefreshAttachmentInfoEvent() {
    }
}
