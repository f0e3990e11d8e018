/*
 * Callback with a success flag and three typed values, null when absent.
 */
package com.mivabex.uiextensions.annots.common;

public interface IAnnotTaskResult<T1, T2, T3> {
    void onResult(boolean success, T1 p1, T2 p2, T3 p3);
}
