/*
 * Same layout as DocExchangeSharedReadingResult: a javaClass tag and a nested Map holding one
 * success flag. Map here is the nested class, not java.util.Map.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class DocResult {

    public String javaClass;
    public Map map;

    @Override
    public String toString() {
        return "DocResult{" +
                "javaClass='" + javaClass + '\'' +
                ", map=" + map +
                '}';
    }

    public static class Map {
        public boolean success;

        @Override
        public String toString() {
            return "Map{" +
                    "success=" + success +
                    '}';
        }
    }
}
