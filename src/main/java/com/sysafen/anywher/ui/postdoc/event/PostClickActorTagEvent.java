/*
 * Event that carries one DocumentHandle.Handle reference, stored as given without copying, in a
 * public field.
 */
package com.sysafen.anywher.ui.postdoc.event;

import com.sysafen.anywher.ui.document.bean.DocumentHandle;

/**
 * @Description: 选择参与人事件
 */
public class PostClickActorTagEvent {
    public DocumentHandle.Handle handle;

    public PostClickActorTagEvent(DocumentHandle.Handle handle) {
        this.handle = handle;
    }
}
