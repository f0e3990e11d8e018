/*
 * Event carrying the names and ids of several selected units as two sets, a main-unit flag and an
 * integer tree type. The constructor stores the sets by reference without copying them, so later
 * changes made by the sender show through to receivers.
 */
package com.sysafen.anywher.ui.docexchange.event;

import java.util.Set;

public class SelectUninEvent {



    public Set<String> nameSet;
    public Set<String> idSet;
    public boolean isMainUnin;
    //type 可继续差分类型，目前用到是5 6类型，5是内部单位树 6是外部单位树
    public int type;

    public SelectUninEvent(Set<String> nameSet, Set<String> idSet, boolean isMainUnin, int type) {
        this.nameSet = nameSet;
        this.idSet = idSet;
        this.isMainUnin = isMainUnin;
        this.type = type;
    }

    @Override
    public String toString() {
        return "SelectUninEvent{" +
                "nameSet=" + nameSet +
                ", idSet=" + idSet +
                ", isMainUnin=" + isMainUnin +
                ", type=" + type +
                '}';
    }
}
