/*
 * Event pairing an opinion String with an int type; both fields are public and mutable.
 */
package com.sysafen.anywher.ui.postdoc.event;

public class PostWriteOpinionEvent {
    public String opinion;
    public int type;

    public PostWriteOpinionEvent(String opinion, int type) {
        this.opinion = opinion;
        this.type = type;
    }
}
