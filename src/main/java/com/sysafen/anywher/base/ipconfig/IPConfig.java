/*
 * Stores the server address under the key IP_CONFIG and builds the base URL from it.
 */
package com.sysafen.anywher.base.ipconfig;

import com.sysafen.anywher.utils.SharedPreferencesUtils;

public class IPConfig {

    public static String getBaseUrl() {
        IPEntity entity = getIPConfig();
        if (entity != null) {
            // Example: ip "h", port "8080" and path "app" give "h:8080/app"; when no config is
            // stored, the method returns "".
            return entity.ip + ":" + entity.port + "/" + entity.path;
        }
        return "";
    }

    public static void updateIPConfig(IPEntity ipEntity) {
        SharedPreferencesUtils.saveObject("IP_CONFIG", ipEntity);
    }

    public static IPEntity getIPConfig() {
        return (IPEntity) SharedPreferencesUtils.getObject("IP_CONFIG");
    }

}
