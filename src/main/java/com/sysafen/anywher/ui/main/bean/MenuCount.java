/*
 * Holds a mail counter, a daibanedoc counter and a list of Columns entries. Columns carries the
 * same string fields and int page size as Menu.Columns but leaves out REF_TYPE, ORGAN_ID and NOTE.
 * Here Columns is a non-static inner class, and the outer toString prints the list element by
 * element.
 */
package com.sysafen.anywher.ui.main.bean;

import java.util.List;

public class MenuCount {

    public int newmail_count;
    public int daibanedoc_count;
    public List<Columns> columns;


    /**
     * Inner rather than static, so each Columns keeps a reference to an enclosing MenuCount, and
     * code that creates one needs that instance, as in outer.new Columns().
     */
    public class Columns {

        public String CORP_ORGAN_NAME;
        public String STRU_ID;
        public String FULL_PATH;
        public String STATUS;
        public int LIST_PAGE_SIZE;
        public String SITE_ID;
        public String COLUMN_ID;
        public String DIR;
        public String CORP_ORGAN_ID;
        public String NAME;

        @Override
        public String toString() {
            return "Columns{" +
                    "CORP_ORGAN_NAME='" + CORP_ORGAN_NAME + '\'' +
                    ", STRU_ID='" + STRU_ID + '\'' +
                    ", FULL_PATH='" + FULL_PATH + '\'' +
                    ", STATUS='" + STATUS + '\'' +
                    ", LIST_PAGE_SIZE=" + LIST_PAGE_SIZE +
                    ", SITE_ID='" + SITE_ID + '\'' +
                    ", COLUMN_ID='" + COLUMN_ID + '\'' +
                    ", DIR='" + DIR + '\'' +
                    ", CORP_ORGAN_ID='" + CORP_ORGAN_ID + '\'' +
                    ", NAME='" + NAME + '\'' +
                    '}';
        }
    }

    /**
     * The columns part comes from List.toString, which calls each element's Columns.toString in
     * turn; a null list prints as "null".
     */
    @Override
    public String toString() {
        return "MenuCount{" +
                ", newmail_count=" + newmail_count +
                ", daibanedoc_count=" + daibanedoc_count +
                ", columns=" + columns +
                '}';
    }
}
