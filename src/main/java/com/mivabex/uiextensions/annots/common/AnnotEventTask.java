package com.mivabex.uiextensions.annots.common;

import android.os.Handler;
import android.os.Looper;

import com.mivabex.uiextensions.utils.Event;

/**
 * Run on a worker thread; reports back to its callback on the main thread.
 */
public class AnnotEventTask implements Runnable {
    private final Event.Callback mCallback;

    public AnnotEventTask(Event.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.result(null, true);
                }
            }
        });
    }
}
