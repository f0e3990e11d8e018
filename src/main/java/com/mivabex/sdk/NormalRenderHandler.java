package com.mivabex.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives on the main thread the tasks the runner has finished: tells the task's listener, frees
 * the queue and starts the next task.
 */
class NormalRenderHandler extends Handler {
    private final RenderQueue queue;

    NormalRenderHandler(RenderQueue queue, Looper looper) {
        super(looper);
        this.queue = queue;
    }

    @Override
    public void handleMessage(Message msg) {
        RenderTask task = (RenderTask) msg.obj;
        if (queue.current == task) {
            queue.current = null;
        }
        task.notifyListener();
        queue.startNext();
    }
}
