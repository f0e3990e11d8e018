package com.sysafen.anywher.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EnCodeUtils {

    /**
     * URL-encodes a text (UTF-8), so that it survives the form post as the server decodes it.
     */
    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
