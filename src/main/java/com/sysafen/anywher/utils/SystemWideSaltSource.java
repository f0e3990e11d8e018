/*
 * Mutable holder for one salt string, set in the constructor or later; toString returns that
 * string itself, or null if it was never set.
 */
package com.sysafen.anywher.utils;

/**
 * 加盐
 */

public class SystemWideSaltSource{
    private String systemWideSalt;

    public SystemWideSaltSource(){

    }

    public SystemWideSaltSource(String systemWideSalt){
        this.systemWideSalt = systemWideSalt;
    }

    public void setSystemWideSalt(String systemWideSalt){
        this.systemWideSalt = systemWideSalt;
    }
    public String getSystemWideSalt(){
        return systemWideSalt;
    }

    @Override
    public String toString(){
        return systemWideSalt;
    }

}
