/*
 * Result shape with a javaClass tag and a nested map whose only content is a success flag. Map
 * here is the nested class below, not java.util.Map.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class DocExchangeSharedReadingResult {

    public String javaClass;
    public Map map;

    @Override
    public String toString() {
        return "DocExchangeSharedReadingResult{" +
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
