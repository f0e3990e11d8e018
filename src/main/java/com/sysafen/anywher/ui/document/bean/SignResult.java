/*
 * Pairs a result string with a boolean status flag, both public, and prints both in toString.
 */
package com.sysafen.anywher.ui.document.bean;

public class SignResult {

    public String result;
    public boolean status;


    @Override
    public String toString() {
        return "SignResult{" +
                "result='" + result + '\'' +
                ", status=" + status +
                '}';
    }
}
