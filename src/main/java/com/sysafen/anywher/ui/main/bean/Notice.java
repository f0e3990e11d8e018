/*
 * Pairs a COLUMN_ID with a NAME; the only constructor takes both, while the fields remain public
 * and can be reassigned later.
 */
package com.sysafen.anywher.ui.main.bean;

public class Notice {

    public String COLUMN_ID;
    public String NAME;

    public Notice(String id, String name) {
        COLUMN_ID = id;
        NAME = name;
    }

    @Override
    public String toString() {
        return "Notice{" +
                "COLUMN_ID='" + COLUMN_ID + '\'' +
                ", NAME='" + NAME + '\'' +
                '}';
    }
}
