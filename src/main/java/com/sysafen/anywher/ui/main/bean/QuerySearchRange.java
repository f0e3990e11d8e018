/*
 * Holds an organ name and id; its toString labels the output SearchRange instead of using the
 * class name.
 */
package com.sysafen.anywher.ui.main.bean;

public class QuerySearchRange {

    public String organName;
    public String organId;

    @Override
    public String toString() {
        return "SearchRange{" +
                "organName='" + organName + '\'' +
                ", organId='" + organId + '\'' +
                '}';
    }
}
