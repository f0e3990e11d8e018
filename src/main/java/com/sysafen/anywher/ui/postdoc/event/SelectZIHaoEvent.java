/*
 * The constructor takes type first and content second, the reverse of the field order.
 */
package com.sysafen.anywher.ui.postdoc.event;

public class SelectZIHaoEvent {
    public String content;
    public int type;

    public SelectZIHaoEvent(int type, String content) {
        this.content = content;
        this.type = type;
    }
}
