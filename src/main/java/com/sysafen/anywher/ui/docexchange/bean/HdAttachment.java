/*
 * Wraps one attachment record as data plus a state string. Data mixes upper-case fields for the
 * stored file with lower-case fileName, isLocal and localUri. FILE_NAME and fileName are separate
 * fields.
 */
package com.sysafen.anywher.ui.docexchange.bean;

import android.net.Uri;

public class HdAttachment {
    public Data data;
    public String state;

    @Override
    public String toString() {
        return "HdAttachment{" +
                "data=" + data +
                ", state='" + state + '\'' +
                '}';
    }

    public static class Data {
        public String CREATOR_ID;
        public String FILE_ID;
        /**
         * An int, so an unset size reads as 0.
         */
        public int FILE_SIZE;
        public String CREATE_TIME;
        public String CREATOR_NAME;
        public String FILE_NAME;

        public String fileName;
        public boolean isLocal;
        public Uri localUri;

        /**
         * Prints only the six upper-case fields; fileName, isLocal and localUri are not included.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "FILE_SIZE=" + FILE_SIZE +
                    ", CREATOR_NAME='" + CREATOR_NAME + '\'' +
                    ", FILE_ID='" + FILE_ID + '\'' +
                    ", CREATE_TIME='" + CREATE_TIME + '\'' +
                    ", FILE_NAME='" + FILE_NAME + '\'' +
                    ", CREATOR_ID='" + CREATOR_ID + '\'' +
                    '}';
        }


    }
}
