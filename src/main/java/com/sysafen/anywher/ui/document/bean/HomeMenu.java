/*
 * Models the home screen reply: a meeting-admin flag, a list of per-entry counts each with an
 * order and a code, and a list of column definitions. PortalcallCount and Columns are inner
 * classes, so their instances belong to a HomeMenu and are written along with it under Java
 * serialization.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;
import java.util.List;

public class HomeMenu implements Serializable {

    public boolean isMeetingAdminRole;
    /**
     * The field names keep snake_case; if the reply is mapped to fields by name, renaming them
     * changes which keys get filled.
     */
    public List<PortalcallCount> portalcall_count;
    public List<Columns> columns;

    @Override
    public String toString() {
        return "HomeMenu{" +
                "portalcall_count=" + portalcall_count +
                ", columns=" + columns +
                ", isMeetingAdminRole=" + isMeetingAdminRole +
                '}';
    }

    /**
     * Non-static, so creating one needs a HomeMenu, as in menu.new PortalcallCount().
     */
    public class PortalcallCount implements Serializable {

        /**
         * commoncall_count : 0
         * commoncall_order : 1
         * commoncall_code : 0018
         * commoncall_name : 待办
         */
        public int commoncall_count;
        /**
         * An int order; this code does not sort the list by it, so any ordering has to be done by
         * the caller.
         */
        public int commoncall_order;
        /**
         * A String, so a code such as 0018 in the sample keeps its leading zeros.
         */
        public String commoncall_code;
        public String commoncall_name;

        @Override
        public String toString() {
            return "PortalcallCount{" + "commoncall_count=" + commoncall_count +
                    ", commoncall_order=" + commoncall_order +
                    ", commoncall_code='" + commoncall_code + '\'' +
                    ", commoncall_name='" + commoncall_name + '\'' +
                    '}';
        }
    }

    /**
     * Also an inner class, so each Columns instance needs a HomeMenu and is serialized with it.
     */
    public class Columns implements Serializable {

        public String CORP_ORGAN_NAME;
        public String STRU_ID;
        public String FULL_PATH;
        public String STATUS;
        /**
         * The only int in Columns; the rest, ids included, are strings.
         */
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

}
