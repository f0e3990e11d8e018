/*
 * Wraps one distribution record as data plus a state string. Only Data has a toString, so printing
 * the outer object gives Java's default class-and-hash text. Data holds the record as upper-case
 * public fields, mostly Strings. SIGN_PERSON, SIGN_ORGAN, DISPATCH_PERSON and SEND_ORGAN each sit
 * beside a separate _NAME field that nothing here fills from them.
 */
package com.sysafen.anywher.ui.docexchange.bean;

public class HdDistributionRecord {
    public Data data;
    public String state;

    public static class Data {
        public String DISPATCH_TIME;
        public String EDOC_BASE_ID;
        public String SIGN_PERSON;
        /**
         * PRINT_NUM and ROWNUM_ are ints, so unset values read as 0 and cannot be told apart from
         * a real 0.
         */
        public int PRINT_NUM;
        /**
         * WORD_NUMBER, DEADLINE and MOBILE_LINK are typed Object and take any value type, so check
         * the runtime type before casting.
         */
        public Object WORD_NUMBER;
        public String SIGN_ORGAN;
        public String INSTANT_LEVEL;

        public String READ_TIME;
        public String SEND_ORGAN_NAME;
        public String SIGN_STATE;
        public String DISPATCH_TYPE;
        public String DISPATCH_PERSON;
        public int ROWNUM_;
        public String SIGN_OPINION;
        public Object DEADLINE;
        public Object MOBILE_LINK;
        public String SIGN_TIME;

        public String DISPATCH_PERSON_NAME;
        public String SIGN_ORGAN_NAME;
        public String SUBJECT;
        public String SEND_ORGAN;
        public String ID;
        public String SMS_TIPS;
        public String SIGN_PERSON_NAME;

        /**
         * Prints all 24 fields in declaration order, quoting String fields and printing int and
         * Object fields bare.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "DISPATCH_TIME='" + DISPATCH_TIME + '\'' +
                    ", EDOC_BASE_ID='" + EDOC_BASE_ID + '\'' +
                    ", SIGN_PERSON='" + SIGN_PERSON + '\'' +
                    ", PRINT_NUM=" + PRINT_NUM +
                    ", WORD_NUMBER=" + WORD_NUMBER +
                    ", SIGN_ORGAN='" + SIGN_ORGAN + '\'' +
                    ", INSTANT_LEVEL='" + INSTANT_LEVEL + '\'' +
                    ", READ_TIME='" + READ_TIME + '\'' +
                    ", SEND_ORGAN_NAME='" + SEND_ORGAN_NAME + '\'' +
                    ", SIGN_STATE='" + SIGN_STATE + '\'' +
                    ", DISPATCH_TYPE='" + DISPATCH_TYPE + '\'' +
                    ", DISPATCH_PERSON='" + DISPATCH_PERSON + '\'' +
                    ", ROWNUM_=" + ROWNUM_ +
                    ", SIGN_OPINION='" + SIGN_OPINION + '\'' +
                    ", DEADLINE=" + DEADLINE +
                    ", MOBILE_LINK=" + MOBILE_LINK +
                    ", SIGN_TIME='" + SIGN_TIME + '\'' +
                    ", DISPATCH_PERSON_NAME='" + DISPATCH_PERSON_NAME + '\'' +
                    ", SIGN_ORGAN_NAME='" + SIGN_ORGAN_NAME + '\'' +
                    ", SUBJECT='" + SUBJECT + '\'' +
                    ", SEND_ORGAN='" + SEND_ORGAN + '\'' +
                    ", ID='" + ID + '\'' +
                    ", SMS_TIPS='" + SMS_TIPS + '\'' +
                    ", SIGN_PERSON_NAME='" + SIGN_PERSON_NAME + '\'' +
                    '}';
        }
    }
}
