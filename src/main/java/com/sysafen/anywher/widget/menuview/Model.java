package com.sysafen.anywher.widget.menuview;

/**
 * One menu entry: its label and icon.
 */
public class Model {
    public String name;
    public int iconRes;

    public Model(String name, int iconRes) {
        this.name = name;
        this.iconRes = iconRes;
    }
}
