/*
 * Holds a list reply with a status flag, a total count and entries. Each entry carries a name, an
 * organisation, a creation time, a data status and two ids, all as strings.
 */
package com.sysafen.anywher.ui.schedule.bean;

import java.util.List;

public class LeadPlan {
    public boolean status;
    public int totalCount;
    public List<Datas> datas;

    public static class Datas{
        /**
         * baseId is the only field that LeaderScheduleListFragment passes on when a row is tapped.
         */
        public String scheduleName,organName,createTime,organId,dataStatus,baseId;

        @Override
        public String toString() {
            return "Datas{" +
                    "scheduleName='" + scheduleName + '\'' +
                    ", organName='" + organName + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", organId='" + organId + '\'' +
                    ", dataStatus='" + dataStatus + '\'' +
                    ", baseId='" + baseId + '\'' +
                    '}';
        }
    }
}
