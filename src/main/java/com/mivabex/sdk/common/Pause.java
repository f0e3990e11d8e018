/*
 * Base for pause callbacks tied to a native peer; subclasses answer needPauseNow, and release
 * frees the peer only once.
 */
package com.mivabex.sdk.common;

public abstract class Pause {
    private transient long swigCPtr;

    private synchronized void releaseNative() throws OFDException {
        if (this.swigCPtr != 0) {
            CommonJNI.Pause_release(this);
        }
        this.swigCPtr = 0;
    }

    public void release() throws OFDException {
        releaseNative();
    }

    public abstract boolean needPauseNow();
}
