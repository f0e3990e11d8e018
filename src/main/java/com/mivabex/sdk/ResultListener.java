/*
 * Callback receiving a boolean flag and three values of caller-chosen types.
 */
package com.mivabex.sdk;

interface ResultListener<T1, T2, T3> {
    void onResult(boolean flag, T1 t1, T2 t2, T3 t3);
}
