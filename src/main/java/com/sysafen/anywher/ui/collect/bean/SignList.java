/*
 * Models a reply made of a state string and one nested Data record about a signed document
 * exchange entry: dispatch, signing, organ, subject and timing details. Both toString methods
 * build a readable dump for logging, and the outer one includes the inner record through string
 * concatenation, printing "null" when data is unset.
 */
package com.sysafen.anywher.ui.collect.bean;

public class SignList {

    public String state;
    public Data data;

    @Override
    public String toString() {
        return "SignList{" +
                "state='" + state + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * One record whose field names are used exactly as written, so renaming a field changes the
     * key that any name-based reader would match.
     */
    public static class Data {

        public String DISPATCH_TIME;
        public String EDOC_BASE_ID;
        public String IS_DEAL;
        /**
         * Fields typed Object accept any value, whether string, number or null, and print through
         * their own toString.
         */
        public Object SIGN_PERSON;
        public int PRINT_NUM;
        public Object WORD_NUMBER;
        public String SIGN_ORGAN;
        public String INSTANT_LEVEL;
        public Object FLOW_ID;
        public Object READ_TIME;
        public String SEND_ORGAN_NAME;
        /**
         * An int, yet toString wraps it in quotes, unlike PRINT_NUM and ROWNUM_.
         */
        public int SIGN_STATE;
        public String DISPATCH_TYPE;
        public String DISPATCH_PERSON;
        public int ROWNUM_;
        public Object SIGN_OPINION;
        public Object DEADLINE;
        public Object SIGN_TIME;
        public String DISPATCH_PERSON_NAME;
        public String SIGN_ORGAN_NAME;
        public String SUBJECT;
        public String SEND_ORGAN;
        public String ID;
        public String SMS_TIPS;
        public String REGISTE_TIME;

        /**
         * REGISTE_TIME is the only field left out of this dump.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "DISPATCH_TIME='" + DISPATCH_TIME + '\'' +
                    ", EDOC_BASE_ID='" + EDOC_BASE_ID + '\'' +
                    ", IS_DEAL='" + IS_DEAL + '\'' +
                    ", SIGN_PERSON=" + SIGN_PERSON +
                    ", PRINT_NUM=" + PRINT_NUM +
                    ", WORD_NUMBER=" + WORD_NUMBER +
                    ", SIGN_ORGAN='" + SIGN_ORGAN + '\'' +
                    ", INSTANT_LEVEL='" + INSTANT_LEVEL + '\'' +
                    ", FLOW_ID=" + FLOW_ID +
                    ", READ_TIME=" + READ_TIME +
                    ", SEND_ORGAN_NAME='" + SEND_ORGAN_NAME + '\'' +
                    ", SIGN_STATE='" + SIGN_STATE + '\'' +
                    ", DISPATCH_TYPE='" + DISPATCH_TYPE + '\'' +
                    ", DISPATCH_PERSON='" + DISPATCH_PERSON + '\'' +
                    ", ROWNUM_=" + ROWNUM_ +
                    ", SIGN_OPINION=" + SIGN_OPINION +
                    ", DEADLINE=" + DEADLINE +
                    ", SIGN_TIME=" + SIGN_TIME +
                    ", DISPATCH_PERSON_NAME='" + DISPATCH_PERSON_NAME + '\'' +
                    ", SIGN_ORGAN_NAME='" + SIGN_ORGAN_NAME + '\'' +
                    ", SUBJECT='" + SUBJECT + '\'' +
                    ", SEND_ORGAN='" + SEND_ORGAN + '\'' +
                    ", ID='" + ID + '\'' +
                    ", SMS_TIPS='" + SMS_TIPS + '\'' +
                    '}';
        }
    }
}
