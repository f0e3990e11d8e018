/*
 * Holds a tree-search response as plain serializable data: a success flag, a class-name string, a
 * metaData block and a list of row entries. MetaDataBean stores a success property name, a root
 * string and a list of field names, each wrapped in a FieldsBean that carries only a name. Each
 * RowsBean describes one node with ids, a parent id, a level, an order, a path and a leaf marker,
 * all stored as received. Nothing here links rows to one another or checks the flags; every member
 * is an accessor or toString.
 */
package com.sysafen.anywher.ui.meeting.bean.manager;

import java.io.Serializable;
import java.util.List;

public class MeetingTreeSearchBean implements Serializable {

    /**
     * Null until set; toString prints it through MetaDataBean.toString, or as metaData=null.
     */
    private MetaDataBean metaData;
    private String javaClass;
    /**
     * Primitive boolean, so it reads false when never set, and an unset flag cannot be told apart
     * from an explicit false.
     */
    private boolean success;
    /**
     * getRows returns this list reference itself, so changes made through the result alter this
     * bean; it may be null.
     */
    private List<RowsBean> rows;

    public MetaDataBean getMetaData() {
        return metaData;
    }

    public void setMetaData(MetaDataBean metaData) {
        this.metaData = metaData;
    }

    public String getJavaClass() {
        return javaClass;
    }

    public void setJavaClass(String javaClass) {
        this.javaClass = javaClass;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    @Override
    public String toString() {
        // javaClass is quoted while success prints bare, e.g. success=true, and rows expands each
        // RowsBean through the list's toString.
        return "MeetingTreeSearchBean{" +
                "metaData=" + metaData +
                ", javaClass='" + javaClass + '\'' +
                ", success=" + success +
                ", rows=" + rows +
                '}';
    }

    /**
     * Only stores its three values; successProperty and root are plain strings, and nothing here
     * looks them up in the outer bean.
     */
    public static class MetaDataBean implements Serializable {

        private String successProperty;
        private String root;
        /**
         * Each entry is a FieldsBean holding a single name; the list is kept and returned by
         * reference and can be null.
         */
        private List<FieldsBean> fields;

        public String getSuccessProperty() {
            return successProperty;
        }

        public void setSuccessProperty(String successProperty) {
            this.successProperty = successProperty;
        }

        public String getRoot() {
            return root;
        }

        public void setRoot(String root) {
            this.root = root;
        }

        public List<FieldsBean> getFields() {
            return fields;
        }

        public void setFields(List<FieldsBean> fields) {
            this.fields = fields;
        }

        @Override
        public String toString() {
            return "MetaDataBean{" +
                    "successProperty='" + successProperty + '\'' +
                    ", root='" + root + '\'' +
                    ", fields=" + fields +
                    '}';
        }

        /**
         * Wraps one name string; it is Serializable so the enclosing lists can be written by Java
         * serialization.
         */
        public static class FieldsBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public String toString() {
                return "FieldsBean{" +
                        "name='" + name + '\'' +
                        '}';
            }
        }
    }

    /**
     * Serializable so rows can be written along with the outer bean. Placing a non-serializable
     * value in SHORT_NAME makes that fail at run time.
     */
    public static class RowsBean  implements Serializable{

        /**
         * STRU_ORDER, STRU_LEVEL and state are primitive ints, so each reads 0 when never set, and
         * a missing value cannot be told from a real 0.
         */
        private int STRU_ORDER;
        private String IN_USE;
        private String IN_USE_ORGAN;
        private String javaClass;
        private String ORGAN_CODE;
        private String STRU_TYPE;
        private int STRU_LEVEL;
        private String ORGAN_TYPE_NAME;
        private String ORGAN_NAME;
        /**
         * The only Object-typed field here; callers must check its runtime type and null before
         * use, and toString prints it without quotes.
         */
        private Object SHORT_NAME;
        private String PARENT_ID;
        private String STRU_ID;
        private String ORGAN_TYPE;
        /**
         * Kept as a String, not a boolean, so callers must compare its text; this class gives no
         * allowed values.
         */
        private String IS_LEAF;
        private String ORGAN_ID;
        private int state;
        /**
         * Stored as one string; nothing here splits it or checks it against PARENT_ID or
         * STRU_LEVEL.
         */
        private String STRU_PATH;
        private String STRU_TYPE_NAME;

        public int getSTRU_ORDER() {
            return STRU_ORDER;
        }

        public void setSTRU_ORDER(int STRU_ORDER) {
            this.STRU_ORDER = STRU_ORDER;
        }

        public String getIN_USE() {
            return IN_USE;
        }

        public void setIN_USE(String IN_USE) {
            this.IN_USE = IN_USE;
        }

        public String getIN_USE_ORGAN() {
            return IN_USE_ORGAN;
        }

        public void setIN_USE_ORGAN(String IN_USE_ORGAN) {
            this.IN_USE_ORGAN = IN_USE_ORGAN;
        }

        public String getJavaClass() {
            return javaClass;
        }

        public void setJavaClass(String javaClass) {
            this.javaClass = javaClass;
        }

        public String getORGAN_CODE() {
            return ORGAN_CODE;
        }

        public void setORGAN_CODE(String ORGAN_CODE) {
            this.ORGAN_CODE = ORGAN_CODE;
        }

        public String getSTRU_TYPE() {
            return STRU_TYPE;
        }

        public void setSTRU_TYPE(String STRU_TYPE) {
            this.STRU_TYPE = STRU_TYPE;
        }

        public int getSTRU_LEVEL() {
            return STRU_LEVEL;
        }

        public void setSTRU_LEVEL(int STRU_LEVEL) {
            this.STRU_LEVEL = STRU_LEVEL;
        }

        public String getORGAN_TYPE_NAME() {
            return ORGAN_TYPE_NAME;
        }

        public void setORGAN_TYPE_NAME(String ORGAN_TYPE_NAME) {
            this.ORGAN_TYPE_NAME = ORGAN_TYPE_NAME;
        }

        public String getORGAN_NAME() {
            return ORGAN_NAME;
        }

        public void setORGAN_NAME(String ORGAN_NAME) {
            this.ORGAN_NAME = ORGAN_NAME;
        }

        public Object getSHORT_NAME() {
            return SHORT_NAME;
        }

        public void setSHORT_NAME(Object SHORT_NAME) {
            this.SHORT_NAME = SHORT_NAME;
        }

        public String getPARENT_ID() {
            return PARENT_ID;
        }

        public void setPARENT_ID(String PARENT_ID) {
            this.PARENT_ID = PARENT_ID;
        }

        public String getSTRU_ID() {
            return STRU_ID;
        }

        public void setSTRU_ID(String STRU_ID) {
            this.STRU_ID = STRU_ID;
        }

        public String getORGAN_TYPE() {
            return ORGAN_TYPE;
        }

        public void setORGAN_TYPE(String ORGAN_TYPE) {
            this.ORGAN_TYPE = ORGAN_TYPE;
        }

        public String getIS_LEAF() {
            return IS_LEAF;
        }

        public void setIS_LEAF(String IS_LEAF) {
            this.IS_LEAF = IS_LEAF;
        }

        public String getORGAN_ID() {
            return ORGAN_ID;
        }

        public void setORGAN_ID(String ORGAN_ID) {
            this.ORGAN_ID = ORGAN_ID;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getSTRU_PATH() {
            return STRU_PATH;
        }

        public void setSTRU_PATH(String STRU_PATH) {
            this.STRU_PATH = STRU_PATH;
        }

        public String getSTRU_TYPE_NAME() {
            return STRU_TYPE_NAME;
        }

        public void setSTRU_TYPE_NAME(String STRU_TYPE_NAME) {
            this.STRU_TYPE_NAME = STRU_TYPE_NAME;
        }

        @Override
        public String toString() {
            // A null String field prints quoted, e.g. ORGAN_NAME='null', whereas SHORT_NAME prints
            // bare as SHORT_NAME=null and ints print as numbers such as STRU_LEVEL=0.
            return "RowsBean{" +
                    "STRU_ORDER=" + STRU_ORDER +
                    ", IN_USE='" + IN_USE + '\'' +
                    ", IN_USE_ORGAN='" + IN_USE_ORGAN + '\'' +
                    ", javaClass='" + javaClass + '\'' +
                    ", ORGAN_CODE='" + ORGAN_CODE + '\'' +
                    ", STRU_TYPE='" + STRU_TYPE + '\'' +
                    ", STRU_LEVEL=" + STRU_LEVEL +
                    ", ORGAN_TYPE_NAME='" + ORGAN_TYPE_NAME + '\'' +
                    ", ORGAN_NAME='" + ORGAN_NAME + '\'' +
                    ", SHORT_NAME=" + SHORT_NAME +
                    ", PARENT_ID='" + PARENT_ID + '\'' +
                    ", STRU_ID='" + STRU_ID + '\'' +
                    ", ORGAN_TYPE='" + ORGAN_TYPE + '\'' +
                    ", IS_LEAF='" + IS_LEAF + '\'' +
                    ", ORGAN_ID='" + ORGAN_ID + '\'' +
                    ", state=" + state +
                    ", STRU_PATH='" + STRU_PATH + '\'' +
                    ", STRU_TYPE_NAME='" + STRU_TYPE_NAME + '\'' +
                    '}';
        }
    }
}
