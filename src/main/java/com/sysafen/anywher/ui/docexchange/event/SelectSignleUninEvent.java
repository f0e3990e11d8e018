/*
 * Event reporting one chosen unit by name and id, plus the isFromDetial flag, all set once in the
 * constructor.
 */
package com.sysafen.anywher.ui.docexchange.event;

public class SelectSignleUninEvent {

    public String uninName;
    public String uninId;
    public boolean isFromDetial;

    public SelectSignleUninEvent(String uninName, String uninId,boolean isFromDetial) {
        this.uninName = uninName;
        this.uninId = uninId;
        this.isFromDetial=isFromDetial;
    }
}
