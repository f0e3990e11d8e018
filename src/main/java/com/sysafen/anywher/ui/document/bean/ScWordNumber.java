/*
 * Holds one serial-number option with its value, type, name and an isCheck flag.
 * SelectNumListDialog lists these objects and returns the chosen serNumberValue.
 */
package com.sysafen.anywher.ui.document.bean;

public class ScWordNumber {

    public String serNumberValue;
    public String serNumberType;
    public String serNumberName;
    public boolean isCheck;

    @Override
    public String toString() {
        return "ScWordNumber{" +
                "serNumberValue='" + serNumberValue + '\'' +
                ", serNumberType='" + serNumberType + '\'' +
                ", serNumberName='" + serNumberName + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }


}
