/*
 * Holds the same two organ fields as QuerySearchRange but does not override toString.
 */
package com.sysafen.anywher.ui.main.bean;

public class SearchDoc {

    public String organName;
    public String organId;
}
