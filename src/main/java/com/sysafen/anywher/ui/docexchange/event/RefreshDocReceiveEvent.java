package com.sysafen.anywher.ui.docexchange.event;

/**
 * 刷新收文列表
 */

public class RefreshDocReceiveEvent {
}
