/*
 * Response model for reading records: a total count, a success flag and rows holding dispatch and
 * sign details as strings plus a print count. Only `Rows` is `Serializable`.
 */
package com.sysafen.anywher.ui.docexchange;

import java.io.Serializable;
import java.util.List;

public class ReadingRecord {

    public int total;
    public boolean success;
    public List<Rows> rows;

    public static class Rows implements Serializable {

        public String DISPATCH_TIME;
        public String SIGN_STATE;
        public String SIGN_TIME;
        public String SIGN_OPINION;
        public String ID;
        public String DISPATCH_PERSON_NAME;
        public String SIGN_PERSON_NAME;
        public String SIGN_ORGAN_NAME;
        public int PRINT_NUM;
    }
}
