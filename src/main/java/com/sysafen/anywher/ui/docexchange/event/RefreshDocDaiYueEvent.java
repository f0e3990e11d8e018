package com.sysafen.anywher.ui.docexchange.event;

/**
 * 刷新 待阅公文列表
 */

public class RefreshDocDaiYueEvent {
}
