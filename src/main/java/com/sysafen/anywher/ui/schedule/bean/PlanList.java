/*
 * Holds a plan list reply whose entries are the rows shown by DraftsListFragment and
 * OpenScheduleFragment. Both fragments judge a reply by the wrapper's code rather than by status
 * here. The outer class and its entries implement Serializable, which lets an entry be put into an
 * Intent or Bundle. The fragments hand whole entries to CheckScheduleActivity.startActivity.
 */
package com.sysafen.anywher.ui.schedule.bean;

import java.io.Serializable;
import java.util.List;

public class PlanList implements Serializable {
    /**
     * DraftsListFragment checks this value. A totalCount of 0 gives the no-data state even when
     * datas holds rows.
     */
    public int totalCount;
    public boolean status;
    public List<Datas> datas;

    /**
     * Leaves out status and quotes the int like a string; a count of 3 prints as totalCount='3'.
     */
    @Override
    public String toString() {
        return "PlanList{" +
                "totalCount='" + totalCount + '\'' +
                ", datas=" + datas +
                '}';
    }

    public static class Datas implements Serializable{
        public String PLAN_SOURCE,URGENT_LEVEL,MEMBER_NAMES, END_DATE, START_DATE,organName,
                PLAN_LEVEL,CREATER_ID,
                MEMBER_SHOW, TITLE, ID, CONTENT, PLAN_TYPE,
                CREATE_TIME,CREATER_NAME,REMARK, MEMBER_IDS;
        public String SCOPE_TYPE, LAST_MODIFY_TIME;
        /**
         * ROWNUM_ is the only numeric field, and an unset value reads as 0.
         */
        public int ROWNUM_;
        public boolean isAllDay;
            /**
             * Prints every field except organName, SCOPE_TYPE and LAST_MODIFY_TIME, and quotes
             * isAllDay like a string.
             */
            @Override
        public String toString() {
            return "Datas{" +
                    "PLAN_SOURCE='" + PLAN_SOURCE + '\'' +
                    ", URGENT_LEVEL='" + URGENT_LEVEL + '\'' +
                    ", MEMBER_NAMES='" + MEMBER_NAMES + '\'' +
                    ", END_DATE='" + END_DATE + '\'' +
                    ", START_DATE='" + START_DATE + '\'' +
                    ", PLAN_LEVEL='" + PLAN_LEVEL + '\'' +
                    ", ROWNUM_=" + ROWNUM_ +
                    ", CREATER_ID='" + CREATER_ID + '\'' +
                    ", MEMBER_SHOW='" + MEMBER_SHOW + '\'' +
                    ", TITLE='" + TITLE + '\'' +
                    ", isAllDay='" + isAllDay + '\'' +
                    ", ID='" + ID + '\'' +
                    ", CONTENT='" + CONTENT + '\'' +
                    ", CREATE_TIME='" + CREATE_TIME + '\'' +
                    ", CREATER_NAME='" + CREATER_NAME + '\'' +
                    ", REMARK='" + REMARK + '\'' +
                    ", PLAN_TYPE='" + PLAN_TYPE + '\'' +
                    ", MEMBER_IDS='" + MEMBER_IDS + '\'' +
                    '}';
        }
    }
}
