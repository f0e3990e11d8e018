/*
 * Describes an entry with an int icon, a text label and an optional columnId; the two-argument
 * constructor leaves columnId null.
 */
package com.sysafen.anywher.ui.main.bean;

public class WorkBench {

    public int icon;
    public String text;
    public String columnId;

    public WorkBench(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public WorkBench(int icon, String text, String columnId) {
        this.icon = icon;
        this.text = text;
        this.columnId = columnId;
    }

}
