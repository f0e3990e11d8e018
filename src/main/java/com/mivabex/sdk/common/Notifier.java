/*
 * Abstract callbacks for an out-of-memory notice and for release, accepted by Library.setNotifier.
 */
package com.mivabex.sdk.common;

public abstract class Notifier {
    public abstract void onOutOfMemory();

    public abstract void release();
}
