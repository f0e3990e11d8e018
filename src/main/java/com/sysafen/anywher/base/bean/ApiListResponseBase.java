/*
 * Holds one page of list rows, their total count and a success flag.
 */
package com.sysafen.anywher.base.bean;

import java.util.List;

public class ApiListResponseBase<T> {

    public static final int STATE_SUCCESS=1;
    public int total;
    public List<T> rows;
    public boolean success;
}
