/*
 * Pairs a boxed Boolean result with a String serNum; result is null when unset, so unboxing it
 * without a check throws NullPointerException.
 */
package com.sysafen.anywher.ui.postdoc.bean;

public class SerNumber {

    /**
     * result : true
     * serNum : 001
     */

    public Boolean result;
    public String serNum;

    @Override
    public String toString() {
        return "SerNumber{" +
                "result=" + result +
                ", serNum='" + serNum + '\'' +
                '}';
    }
}
