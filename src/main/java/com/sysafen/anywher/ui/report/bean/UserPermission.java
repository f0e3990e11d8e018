/*
 * Holds a response made of a status flag and a result object of per-user flags, counters and two
 * nested lists, one of counted entries with order, code and name and one of column records. Every
 * field is private behind a plain get and set pair with no checks, so values are kept exactly as
 * set; unset booleans read false, ints 0, and strings and lists null. Unlike ReportListBean, none
 * of these classes implements Serializable. toString walks the nesting to build a debug string.
 */
package com.sysafen.anywher.ui.report.bean;

import java.util.List;

public class UserPermission {

    /**
     * Null until setResult is called, so reading nested values through getResult() throws
     * NullPointerException when it was never set.
     */
    private ResultBean result;
    private boolean status;



    /**
     * Returns the stored object itself, so changes made through it are seen by every holder of
     * this UserPermission.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * A null result prints as the text null, without quotes.
     */
    @Override
    public String toString() {
        return "UserPermission{" +
                "result=" + result +
                ", status=" + status +
                '}';
    }

    /**
     * Mostly int counters and boolean flags; todayplan_count and isSend are Strings even though
     * their names match the neighbouring count and flag fields.
     */
    public static class ResultBean {

        /**
         * Ints default to 0, so an unset counter cannot be told apart from a real zero.
         */
        private int dubanList_count;
        private int newmail_count;
        private boolean isshow_FLD;
        /**
         * A String, not an int, so code needing a number must parse it and handle null or
         * non-numeric text, on which Integer.parseInt throws NumberFormatException.
         */
        private String todayplan_count;
        private boolean isContactRole;
        private boolean isuse_yongZhong;
        private boolean isMeetingAdminRole;
        private boolean isshow_SJ;
        private boolean isshow_backStart;
        private boolean isshow_LD;
        /**
         * A String despite the is prefix, so it must be compared with equals rather than tested as
         * a boolean.
         */
        private String isSend;
        private boolean isshow_edocquery;
        private boolean isuse_yongZhong_mobile;
        private boolean isshow_duBan;
        private boolean isshow_infoReport;
        private int daibanedoc_count;
        private boolean ducha_module;
        private boolean isshow_SJLB;
        private boolean isshow_back;
        private boolean focus_module;
        private boolean ybh_module;
        private boolean sd_module;
        /**
         * Stored separately from isuse_yongZhong_mobile; nothing here keeps the two opposite, so
         * both can be true or both false.
         */
        private boolean isuse_not_yongZhong_mobile;
        /**
         * Both lists stay null until set, so callers check for null before iterating.
         */
        private List<PortalcallCountBean> portalcall_count;
        private List<ColumnsBean> columns;

        public int getDubanList_count() {
            return dubanList_count;
        }

        public void setDubanList_count(int dubanList_count) {
            this.dubanList_count = dubanList_count;
        }

        public int getNewmail_count() {
            return newmail_count;
        }

        public void setNewmail_count(int newmail_count) {
            this.newmail_count = newmail_count;
        }

        /**
         * Boolean getters put an is prefix before the capitalized field name, the JavaBeans form,
         * which doubles the is for fields that already start with it.
         */
        public boolean isIsshow_FLD() {
            return isshow_FLD;
        }

        public void setIsshow_FLD(boolean isshow_FLD) {
            this.isshow_FLD = isshow_FLD;
        }

        public String getTodayplan_count() {
            return todayplan_count;
        }

        public void setTodayplan_count(String todayplan_count) {
            this.todayplan_count = todayplan_count;
        }

        public boolean isIsContactRole() {
            return isContactRole;
        }

        public void setIsContactRole(boolean isContactRole) {
            this.isContactRole = isContactRole;
        }

        public boolean isIsuse_yongZhong() {
            return isuse_yongZhong;
        }

        public void setIsuse_yongZhong(boolean isuse_yongZhong) {
            this.isuse_yongZhong = isuse_yongZhong;
        }

        public boolean isIsMeetingAdminRole() {
            return isMeetingAdminRole;
        }

        public void setIsMeetingAdminRole(boolean isMeetingAdminRole) {
            this.isMeetingAdminRole = isMeetingAdminRole;
        }

        public boolean isIsshow_SJ() {
            return isshow_SJ;
        }

        public void setIsshow_SJ(boolean isshow_SJ) {
            this.isshow_SJ = isshow_SJ;
        }

        public boolean isIsshow_backStart() {
            return isshow_backStart;
        }

        public void setIsshow_backStart(boolean isshow_backStart) {
            this.isshow_backStart = isshow_backStart;
        }

        public boolean isIsshow_LD() {
            return isshow_LD;
        }

        public void setIsshow_LD(boolean isshow_LD) {
            this.isshow_LD = isshow_LD;
        }

        public boolean isIsshow_edocquery() {
            return isshow_edocquery;
        }

        public void setIsshow_edocquery(boolean isshow_edocquery) {
            this.isshow_edocquery = isshow_edocquery;
        }

        public boolean isIsuse_yongZhong_mobile() {
            return isuse_yongZhong_mobile;
        }

        public void setIsuse_yongZhong_mobile(boolean isuse_yongZhong_mobile) {
            this.isuse_yongZhong_mobile = isuse_yongZhong_mobile;
        }

        /**
         * Fields without their own is prefix, such as ducha_module, get a single is in the getter
         * name.
         */
        public boolean isDucha_module() {
            return ducha_module;
        }

        public void setDucha_module(boolean ducha_module) {
            this.ducha_module = ducha_module;
        }

        public boolean isIsshow_SJLB() {
            return isshow_SJLB;
        }

        public void setIsshow_SJLB(boolean isshow_SJLB) {
            this.isshow_SJLB = isshow_SJLB;
        }

        public boolean isIsshow_back() {
            return isshow_back;
        }

        public void setIsshow_back(boolean isshow_back) {
            this.isshow_back = isshow_back;
        }

        public int getDaibanedoc_count() {
            return daibanedoc_count;
        }

        public void setDaibanedoc_count(int daibanedoc_count) {
            this.daibanedoc_count = daibanedoc_count;
        }

        public boolean isFocus_module() {
            return focus_module;
        }

        public void setFocus_module(boolean focus_module) {
            this.focus_module = focus_module;
        }

        public boolean isYbh_module() {
            return ybh_module;
        }

        public void setYbh_module(boolean ybh_module) {
            this.ybh_module = ybh_module;
        }

        public boolean isSd_module() {
            return sd_module;
        }

        public void setSd_module(boolean sd_module) {
            this.sd_module = sd_module;
        }

        public boolean isIsuse_not_yongZhong_mobile() {
            return isuse_not_yongZhong_mobile;
        }

        public void setIsuse_not_yongZhong_mobile(boolean isuse_not_yongZhong_mobile) {
            this.isuse_not_yongZhong_mobile = isuse_not_yongZhong_mobile;
        }

        public boolean isIsshow_duBan() {
            return isshow_duBan;
        }

        public void setIsshow_duBan(boolean isshow_duBan) {
            this.isshow_duBan = isshow_duBan;
        }

        public boolean isIsshow_infoReport() {
            return isshow_infoReport;
        }

        public void setIsshow_infoReport(boolean isshow_infoReport) {
            this.isshow_infoReport = isshow_infoReport;
        }

        public String getIsSend() {
            return isSend;
        }

        public void setIsSend(String isSend) {
            this.isSend = isSend;
        }

        /**
         * Returns the list itself, not a copy, so adding or removing through it changes this bean.
         */
        public List<PortalcallCountBean> getPortalcall_count() {
            return portalcall_count;
        }

        /**
         * Stores the reference as given, so later changes to the caller's list show up here too.
         */
        public void setPortalcall_count(List<PortalcallCountBean> portalcall_count) {
            this.portalcall_count = portalcall_count;
        }

        public List<ColumnsBean> getColumns() {
            return columns;
        }

        public void setColumns(List<ColumnsBean> columns) {
            this.columns = columns;
        }

        /**
         * Prints every field, though not in declaration order; portalcall_count entries print as
         * default Object text, class name and hash, because PortalcallCountBean has no toString,
         * while columns entries use ColumnsBean.toString.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "dubanList_count=" + dubanList_count +
                    ", newmail_count=" + newmail_count +
                    ", isshow_FLD=" + isshow_FLD +
                    ", todayplan_count='" + todayplan_count + '\'' +
                    ", isContactRole=" + isContactRole +
                    ", isuse_yongZhong=" + isuse_yongZhong +
                    ", isMeetingAdminRole=" + isMeetingAdminRole +
                    ", isshow_SJ=" + isshow_SJ +
                    ", isshow_backStart=" + isshow_backStart +
                    ", isshow_LD=" + isshow_LD +
                    ", isshow_edocquery=" + isshow_edocquery +
                    ", isuse_yongZhong_mobile=" + isuse_yongZhong_mobile +
                    ", ducha_module=" + ducha_module +
                    ", isshow_SJLB=" + isshow_SJLB +
                    ", isshow_back=" + isshow_back +
                    ", daibanedoc_count=" + daibanedoc_count +
                    ", focus_module=" + focus_module +
                    ", ybh_module=" + ybh_module +
                    ", sd_module=" + sd_module +
                    ", isuse_not_yongZhong_mobile=" + isuse_not_yongZhong_mobile +
                    ", isshow_duBan=" + isshow_duBan +
                    ", isshow_infoReport=" + isshow_infoReport +
                    ", isSend='" + isSend + '\'' +
                    ", portalcall_count=" + portalcall_count +
                    ", columns=" + columns +
                    '}';
        }

        /**
         * Four plain fields; nothing here sorts entries by commoncall_order, so a list keeps
         * whatever order it was given.
         */
        public static class PortalcallCountBean {

            private int commoncall_count;
            private int commoncall_order;
            private String commoncall_code;
            private String commoncall_name;

            public int getCommoncall_count() {
                return commoncall_count;
            }

            public void setCommoncall_count(int commoncall_count) {
                this.commoncall_count = commoncall_count;
            }

            /**
             * Defaults to 0 when unset, so several unset entries tie at the same order value.
             */
            public int getCommoncall_order() {
                return commoncall_order;
            }

            public void setCommoncall_order(int commoncall_order) {
                this.commoncall_order = commoncall_order;
            }

            public String getCommoncall_code() {
                return commoncall_code;
            }

            public void setCommoncall_code(String commoncall_code) {
                this.commoncall_code = commoncall_code;
            }

            public String getCommoncall_name() {
                return commoncall_name;
            }

            public void setCommoncall_name(String commoncall_name) {
                this.commoncall_name = commoncall_name;
            }
        }

        /**
         * Field names are upper case and the getters and setters append them verbatim, as in
         * getCORP_ORGAN_NAME; all fields are Strings except LIST_PAGE_SIZE.
         */
        public static class ColumnsBean {

            private String CORP_ORGAN_NAME;
            private String STRU_ID;
            private String FULL_PATH;
            private String STATUS;
            /**
             * An int defaulting to 0; nothing here checks that it is positive before it is used.
             */
            private int LIST_PAGE_SIZE;
            private String SITE_ID;
            private String NOTE;
            private String COLUMN_ID;
            private String DIR;
            private String CORP_ORGAN_ID;
            private String NAME;

            public String getCORP_ORGAN_NAME() {
                return CORP_ORGAN_NAME;
            }

            public void setCORP_ORGAN_NAME(String CORP_ORGAN_NAME) {
                this.CORP_ORGAN_NAME = CORP_ORGAN_NAME;
            }

            public String getSTRU_ID() {
                return STRU_ID;
            }

            public void setSTRU_ID(String STRU_ID) {
                this.STRU_ID = STRU_ID;
            }

            public String getFULL_PATH() {
                return FULL_PATH;
            }

            public void setFULL_PATH(String FULL_PATH) {
                this.FULL_PATH = FULL_PATH;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public int getLIST_PAGE_SIZE() {
                return LIST_PAGE_SIZE;
            }

            public void setLIST_PAGE_SIZE(int LIST_PAGE_SIZE) {
                this.LIST_PAGE_SIZE = LIST_PAGE_SIZE;
            }

            public String getSITE_ID() {
                return SITE_ID;
            }

            public void setSITE_ID(String SITE_ID) {
                this.SITE_ID = SITE_ID;
            }

            public String getNOTE() {
                return NOTE;
            }

            public void setNOTE(String NOTE) {
                this.NOTE = NOTE;
            }

            public String getCOLUMN_ID() {
                return COLUMN_ID;
            }

            public void setCOLUMN_ID(String COLUMN_ID) {
                this.COLUMN_ID = COLUMN_ID;
            }

            public String getDIR() {
                return DIR;
            }

            public void setDIR(String DIR) {
                this.DIR = DIR;
            }

            public String getCORP_ORGAN_ID() {
                return CORP_ORGAN_ID;
            }

            public void setCORP_ORGAN_ID(String CORP_ORGAN_ID) {
                this.CORP_ORGAN_ID = CORP_ORGAN_ID;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            /**
             * String fields print inside single quotes, so a null field and the literal text null
             * both appear as 'null'.
             */
            @Override
            public String toString() {
                return "ColumnsBean{" +
                        "CORP_ORGAN_NAME='" + CORP_ORGAN_NAME + '\'' +
                        ", STRU_ID='" + STRU_ID + '\'' +
                        ", FULL_PATH='" + FULL_PATH + '\'' +
                        ", STATUS='" + STATUS + '\'' +
                        ", LIST_PAGE_SIZE=" + LIST_PAGE_SIZE +
                        ", SITE_ID='" + SITE_ID + '\'' +
                        ", NOTE='" + NOTE + '\'' +
                        ", COLUMN_ID='" + COLUMN_ID + '\'' +
                        ", DIR='" + DIR + '\'' +
                        ", CORP_ORGAN_ID='" + CORP_ORGAN_ID + '\'' +
                        ", NAME='" + NAME + '\'' +
                        '}';
            }
        }
    }
}
