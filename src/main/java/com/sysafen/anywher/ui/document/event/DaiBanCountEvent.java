/*
 * Holds two counts in public fields; the constructor overwrites the zero initializers, and only
 * daiBanCount has a getter.
 */
package com.sysafen.anywher.ui.document.event;

/**
 * 获取待办/待阅数量
 */

public class DaiBanCountEvent {
    public int daiBanCount = 0;
    public int daiYueCount = 0;

    public DaiBanCountEvent(int daiBanCount, int daiYueCount) {
        this.daiBanCount = daiBanCount;
        this.daiYueCount = daiYueCount;
    }

    public int getDaiBanCount() {
        return daiBanCount;
    }
}
