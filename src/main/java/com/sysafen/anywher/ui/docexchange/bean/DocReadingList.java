/*
 * Holds a success flag and a list of Rows. Each row is a flat record of String fields plus an
 * Integer state, with no defaults, so anything not filled stays null.
 */
package com.sysafen.anywher.ui.docexchange.bean;

import java.util.List;

public class DocReadingList {
    public boolean success;
    public List<Rows> rows;

    public static class Rows {
        /**
         * Names mix fully upper-case spellings with lower-then-upper ones such as rEAD and
         * cREATE_ID. Each is a distinct Java identifier and must be written exactly as spelled.
         */
        public String EDOC_BASE_ID;
        public String ID;
        public String OA_USER_ORGAN_ID;
        public String REGISTE_TIME;

        public String SEND_ORGAN_NAME;
        public String SUBJECT;
        public String cOPY_SEND_ORGAN_NAME;
        public String cREATE_ID;
        public String javaClass;
        public String mAIN_SEND_ORGAN_NAME;
        public String oA_USER_ORGAN_NAME;
        public String rEAD;
        /**
         * A boxed Integer, so it can be null. Unboxing it into an int while it is unset throws
         * NullPointerException.
         */
        public Integer state;
        public String uPDATE_ID;
        public String uPDATE_TIME;
        public String wORD_NUMBER;

        /**
         * Prints fourteen of the sixteen fields in its own order, leaving out ID and SUBJECT. Some
         * String fields are shown without quotes.
         */
        @Override
        public String toString() {
            return "Rows{" +
                    "eDOC_BASE_ID='" + EDOC_BASE_ID + '\'' +
                    ", mAIN_SEND_ORGAN_NAME='" + mAIN_SEND_ORGAN_NAME + '\'' +
                    ", javaClass='" + javaClass + '\'' +
                    ", wORD_NUMBER=" + wORD_NUMBER +
                    ", REGISTE_TIME='" + REGISTE_TIME + '\'' +
                    ", uPDATE_TIME=" + uPDATE_TIME +
                    ", SEND_ORGAN_NAME='" + SEND_ORGAN_NAME + '\'' +
                    ", rEAD='" + rEAD + '\'' +
                    ", oA_USER_ORGAN_NAME='" + oA_USER_ORGAN_NAME + '\'' +
                    ", cOPY_SEND_ORGAN_NAME=" + cOPY_SEND_ORGAN_NAME +
                    ", state=" + state +
                    ", uPDATE_ID=" + uPDATE_ID +
                    ", cREATE_ID='" + cREATE_ID + '\'' +
                    ", OA_USER_ORGAN_ID='" + OA_USER_ORGAN_ID + '\'' +
                    '}';
        }
    }
}
