/*
 * Generic result wrapper: a rows list of caller-chosen type T, plus a total count, a javaClass tag
 * and a success flag.
 */
package com.sysafen.anywher.ui.docexchange.bean;

import java.util.List;

public class DocApiBase<T> {
    public int total;
    public String javaClass;
    public List<T> rows;
    public boolean success;


    @Override
    public String toString() {
        return "DocApiBase{" +
                "total=" + total +
                ", javaClass='" + javaClass + '\'' +
                ", rows=" + rows +
                ", success=" + success +
                '}';
    }
}
