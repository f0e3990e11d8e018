package com.sysafen.anywher.utils;

import org.json.JSONArray;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/** Null and emptiness checks used across the app. */
public class ValidateUtil {

    /** null, an empty text, collection, map, array or JSON array is empty; anything else is not. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        if (obj instanceof JSONArray) return ((JSONArray) obj).length() == 0;
        if (obj.getClass().isArray()) return Array.getLength(obj) == 0;
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNotEmptyTe(Object obj) {
        return isNotEmpty(obj);
    }

    /** The text, or "" for null. */
    public static String isNull(String str) {
        return str == null ? "" : str;
    }

    /** The text, or "无" where there is none. */
    public static String isNullDefult(String str) {
        return isEmpty(str) ? "无" : str;
    }
}
