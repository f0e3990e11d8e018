/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.sysafen.anywher.ui.document.bean;

/**
 * 公文表单数据改变，刷新数据
 */
public class RefreshDocDetialFormEvent {
    public RefreshDocDetialFormEvent() {
    }
}
