/*
 * Serialises any object to JSON with a fresh default Gson.
 */
package com.mivabex.sdk.utils;

import com.google.gson.Gson;

public class GsonUtils {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
