/*
 * Holds four int counters and prints them; an int defaults to zero, so a counter that is never set
 * reads as 0 rather than null.
 */
package com.sysafen.anywher.ui.main.bean;

public class MainQueryCount {

    public int daibanedoc_count;
    public int daiyueedoc_count;
    public int newmail_count;
    public int newmeeting_count;


    @Override
    public String toString() {
        return "MainQueryCount{" +
                "daibanedoc_count=" + daibanedoc_count +
                ", daiyueedoc_count=" + daiyueedoc_count +
                ", newmail_count=" + newmail_count +
                ", newmeeting_count=" + newmeeting_count +
                '}';
    }

}
