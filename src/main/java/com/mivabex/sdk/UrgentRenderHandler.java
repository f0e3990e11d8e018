package com.mivabex.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives on the main thread the tasks cancelled while still queued; only their listeners are told.
 */
class UrgentRenderHandler extends Handler {
    private final RenderQueue queue;

    UrgentRenderHandler(RenderQueue queue, Looper looper) {
        super(looper);
        this.queue = queue;
    }

    @Override
    public void handleMessage(Message msg) {
        ((RenderTask) msg.obj).notifyListener();
    }
}
