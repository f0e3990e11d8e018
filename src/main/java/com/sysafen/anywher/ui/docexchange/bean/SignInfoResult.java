/*
 * Response wrapper holding a javaClass name and a Map type that declares no fields.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class SignInfoResult {

    public String javaClass;
    public Map map;

    public static class Map {
    }
}
