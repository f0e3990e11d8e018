/*
 * Event reporting a change to one unit's check state: its name, its organId and the new isCheck
 * value, set once in the constructor.
 */
package com.sysafen.anywher.ui.docexchange.event;

public class UnitCheckedChangeEvent {
    public String unitName;
    public String organId;
    public boolean isCheck;

    public UnitCheckedChangeEvent(String unitName, String organId, boolean isCheck) {
        this.unitName = unitName;
        this.organId = organId;
        this.isCheck = isCheck;
    }
}
