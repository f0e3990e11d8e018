/*
 * Wraps a single string result field and has no behaviour of its own.
 */
package com.sysafen.anywher.ui.main.bean;

public class CheckVersion {

    public String result;

}
