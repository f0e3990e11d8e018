/*
 * Holds several boolean feature flags, two int counters and a list of column entries. Each Columns
 * entry has string ids and paths, an int page size, and three fields typed Object whose runtime
 * type is left open. toString is overridden only on Columns, so printing a Menu uses the default
 * Object form.
 */
package com.sysafen.anywher.ui.main.bean;

import java.util.List;

public class Menu {

    public boolean isuse_not_yongZhong_mobile;
    public boolean isshow_infoReport;
    public boolean isshow_SJLB;
    public int daibanedoc_count;
    public boolean ducha_module;
    public int newmail_count;
    public boolean focus_module;
    public List<Columns> columns;

    /**
     * Unlike MenuCount.Columns, this class is static nested, so it can be instantiated without an
     * enclosing Menu.
     */
    public static class Columns {

        public String CORP_ORGAN_NAME;
        public String SITE_ID;
        /**
         * REF_TYPE, ORGAN_ID and NOTE are typed Object, so readers must check or cast the runtime
         * type before use, and toString prints them without quotes.
         */
        public Object REF_TYPE;
        public String COLUMN_ID;
        public String DIR;
        public String CORP_ORGAN_ID;
        public String NAME;
        public String STRU_ID;
        public String FULL_PATH;
        public String STATUS;
        /**
         * As an int, a page size that is never set reads as 0.
         */
        public int LIST_PAGE_SIZE;
        public Object ORGAN_ID;
        public Object NOTE;

        @Override
        public String toString() {
            return "Columns{" +
                    "CORP_ORGAN_NAME='" + CORP_ORGAN_NAME + '\'' +
                    ", SITE_ID='" + SITE_ID + '\'' +
                    ", REF_TYPE=" + REF_TYPE +
                    ", COLUMN_ID='" + COLUMN_ID + '\'' +
                    ", DIR='" + DIR + '\'' +
                    ", CORP_ORGAN_ID='" + CORP_ORGAN_ID + '\'' +
                    ", NAME='" + NAME + '\'' +
                    ", STRU_ID='" + STRU_ID + '\'' +
                    ", FULL_PATH='" + FULL_PATH + '\'' +
                    ", STATUS='" + STATUS + '\'' +
                    ", LIST_PAGE_SIZE=" + LIST_PAGE_SIZE +
                    ", ORGAN_ID=" + ORGAN_ID +
                    ", NOTE=" + NOTE +
                    '}';
        }
    }

}
