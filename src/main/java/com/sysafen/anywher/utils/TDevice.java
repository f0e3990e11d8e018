/*
 * Returns the first non-loopback IPv4 address found by Util.getIPAddress(true).
 */
package com.sysafen.anywher.utils;

public class TDevice {

    public static String getIPAddress() {
        return Util.getIPAddress(true);
    }
}
