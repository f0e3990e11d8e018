/*
 * Holds one displayed row's values as public fields, with a readable toString and a natural order
 * by SHOW_ORDER, so a list of rows can be sorted with Collections.sort or a sorted collection.
 */
package com.sysafen.anywher.ui.document.bean;

public class RowBean implements Comparable<RowBean>{

    public Float SHOW_ORDER;
    public String COLSPAN_VALUE;
    public String SHOWNAME;
    public String imgUrls;
    public String SHOWVALUE;
    public String WIDTHVALUE;
    public int ifshowsign;
    public String isLeader;
    public String opinion;
    public String FONTSIZE;
    public String IMGSHOWID;

    @Override
    public String toString() {
        return "RowBean{" +
                "SHOW_ORDER=" + SHOW_ORDER +
                ", COLSPAN_VALUE='" + COLSPAN_VALUE + '\'' +
                ", SHOWNAME='" + SHOWNAME + '\'' +
                ", imgUrls='" + imgUrls + '\'' +
                ", SHOWVALUE='" + SHOWVALUE + '\'' +
                ", WIDTHVALUE='" + WIDTHVALUE + '\'' +
                ", ifshowsign=" + ifshowsign +
                ", isLeader='" + isLeader + '\'' +
                ", opinion='" + opinion + '\'' +
                ", FONTSIZE='" + FONTSIZE + '\'' +
                ", IMGSHOWID='" + IMGSHOWID + '\'' +
                '}';
    }

    @Override
    public int compareTo(RowBean o) {
        // The two SHOW_ORDER values are unboxed and compared as floats, so rows ordered 1.5 and
        // 2.0 give -1, and equal orders give 0. If either SHOW_ORDER is null, unboxing throws
        // NullPointerException. A NaN order is neither greater nor less, so it falls through to 0.
        if (this.SHOW_ORDER > o.SHOW_ORDER) {
            return 1;
        }
        if (this.SHOW_ORDER < o.SHOW_ORDER) {
            return -1;
        }
        return 0;
    }
}
