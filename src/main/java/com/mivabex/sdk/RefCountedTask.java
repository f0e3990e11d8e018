/*
 * Abstract task listener carrying a plain counter that callers raise and lower.
 */
package com.mivabex.sdk;

abstract class RefCountedTask implements RenderTask.TaskListener {

    /**
     * The reference count.
     */
    int refCount;

    int getRefCount() {
        return refCount;
    }

    void decrementRefCount() {
        refCount--;
    }

    void incrementRefCount() {
        refCount++;
    }
}
