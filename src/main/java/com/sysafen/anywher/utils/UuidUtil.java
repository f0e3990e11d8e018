package com.sysafen.anywher.utils;

import java.util.UUID;

public class UuidUtil {

    /**
     * A random UUID without dashes.
     */
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
