/*
 * Holds a list of plan entries with no status or count. Each entry has the same fields as
 * PlanList.Datas minus organName, CONTENT, REMARK, SCOPE_TYPE, LAST_MODIFY_TIME and isAllDay.
 */
package com.sysafen.anywher.ui.schedule.bean;

import java.util.List;

public class SchedulePlan {
    public List<Datas> datas;

    /**
     * Datas is an inner class, not a static one, so creating it with new needs an enclosing
     * SchedulePlan instance. The Datas classes in LeadDetail, LeadPlan and PlanList are static.
     */
    public class Datas{
        public String PLAN_SOURCE,URGENT_LEVEL,MEMBER_NAMES, END_DATE, START_DATE, PLAN_LEVEL,CREATER_ID,MEMBER_SHOW, TITLE, ID, PLAN_TYPE,
        CREATE_TIME,CREATER_NAME,MEMBER_IDS;
        public int ROWNUM_;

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
                    ", ID='" + ID + '\'' +
                    ", CREATE_TIME='" + CREATE_TIME + '\'' +
                    ", CREATER_NAME='" + CREATER_NAME + '\'' +
                    ", PLAN_TYPE='" + PLAN_TYPE + '\'' +
                    ", MEMBER_IDS='" + MEMBER_IDS + '\'' +
                    '}';
        }
    }
}
