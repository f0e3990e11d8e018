/*
 * Holds a list reply made of a status flag, a total count and entries. Each entry is a flat record
 * of string fields plus an all-day flag. All fields are public and unchecked, so any string left
 * unset stays null and toString prints it as null.
 */
package com.sysafen.anywher.ui.schedule.bean;

import java.util.List;

public class LeadDetail {
    public boolean status;
    /**
     * totalCount is kept apart from datas, and nothing here keeps it equal to datas.size().
     */
    public int totalCount;
    public List<Datas> datas;
    /**
     * Dates, levels, flags and ids are all kept as strings, so any reader has to parse them
     * itself. toString prints every field except isAllDay.
     */
    public static class Datas{
        public String URGENT_LEVEL,END_DATE, START_DATE, PLAN_LEVEL, CREATER, organName, IS_COMPLETE, MEMBER_ID, organId, TITLE, ID, CONTENT, PLAN_TYPE;
        public boolean isAllDay;

        @Override
        public String toString() {
            return "Datas{" +
                    "URGENT_LEVEL='" + URGENT_LEVEL + '\'' +
                    ", END_DATE='" + END_DATE + '\'' +
                    ", START_DATE='" + START_DATE + '\'' +
                    ", PLAN_LEVEL='" + PLAN_LEVEL + '\'' +
                    ", CREATER='" + CREATER + '\'' +
                    ", organName='" + organName + '\'' +
                    ", IS_COMPLETE='" + IS_COMPLETE + '\'' +
                    ", MEMBER_ID='" + MEMBER_ID + '\'' +
                    ", organId='" + organId + '\'' +
                    ", TITLE='" + TITLE + '\'' +
                    ", ID='" + ID + '\'' +
                    ", CONTENT='" + CONTENT + '\'' +
                    ", PLAN_TYPE='" + PLAN_TYPE + '\'' +
                    '}';
        }
    }
}
