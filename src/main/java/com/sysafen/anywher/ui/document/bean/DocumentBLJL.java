/*
 * Holds a list of Tag entries, each an opinion record with person, organ, activity names, times,
 * state and next actors, plus a total count, current activity and user names, and a success flag.
 * Tag is an inner class, so each entry is tied to an enclosing DocumentBLJL instance.
 */
package com.sysafen.anywher.ui.document.bean;

import java.io.Serializable;
import java.util.List;

public class DocumentBLJL implements Serializable{

    public String actUserNames;
    /**
     * int and boolean fields default to 0 and false when unset; totalCount is stored on its own
     * and is not computed from result.
     */
    public int totalCount;
    public String curActNames;
    public boolean status;
    /**
     * Null until assigned; toString prints the list using each Tag's own toString.
     */
    public List<Tag> result;

    public class Tag implements Serializable {

        @Override
        public String toString() {
            // Prints the fields from OPINION_PERSON_NAME through NEXT_ACTORS in declaration order.
            return "Tag{" +
                    "OPINION_PERSON_NAME='" + OPINION_PERSON_NAME + '\'' +
                    ", STATE='" + STATE + '\'' +
                    ", G_ACT_DEF_NAME='" + G_ACT_DEF_NAME + '\'' +
                    ", ORGAN_NAME='" + ORGAN_NAME + '\'' +
                    ", END_TIME='" + END_TIME + '\'' +
                    ", ACT_DEF_NAME='" + ACT_DEF_NAME + '\'' +
                    ", OPINION_TIME='" + OPINION_TIME + '\'' +
                    ", OPINION='" + OPINION + '\'' +
                    ", ID='" + ID + '\'' +
                    ", CREATE_TIME='" + CREATE_TIME + '\'' +
                    ", FORM_OPINION_ID='" + FORM_OPINION_ID + '\'' +
                    ", OPINION_PERSON_ID='" + OPINION_PERSON_ID + '\'' +
                    ", NEXT_ACTORS='" + NEXT_ACTORS + '\'' +
                    '}';
        }

        public String OPINION_PERSON_NAME;
        public String STATE;
        public String G_ACT_DEF_NAME;
        public String ORGAN_NAME;
        public String END_TIME;
        public String ACT_DEF_NAME;
        public String OPINION_TIME;
        public String OPINION;
        public String ID;
        public String CREATE_TIME;
        public String FORM_OPINION_ID;
        public String OPINION_PERSON_ID;
        public String NEXT_ACTORS;
        public String OPERATE_NAME;
    }

    @Override
    public String toString() {
        return "DocumentBLJL{" +
                "actUserNames='" + actUserNames + '\'' +
                ", totalCount=" + totalCount +
                ", curActNames=" + curActNames +
                ", status=" + status +
                ", result=" + result +
                '}';
    }
}
