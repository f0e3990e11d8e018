/*
 * Generic wrapper that nests a rows list of type T two levels down, read as map.rootRecord.rows.
 */
package com.sysafen.anywher.ui.docexchange.bean;

import java.util.List;

public class DocListRow<T> {

    public Map<T> map;

    public static class Map<T> {
        public RootRecord<T> rootRecord;
    }

    public static class RootRecord<T> {
        public List<T> rows;
        public String javaClass;
        public boolean success;

    }
}
