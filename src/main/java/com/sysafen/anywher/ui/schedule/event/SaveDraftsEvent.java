/*
 * Carries no data; DraftsListFragment answers it with a toast.
 */
package com.sysafen.anywher.ui.schedule.event;

public class SaveDraftsEvent {
    //保存返回草稿箱界面需要执行的方法
}
