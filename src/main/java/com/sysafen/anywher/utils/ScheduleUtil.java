package com.sysafen.anywher.utils;

public class ScheduleUtil {

    /**
     * 比较日期部分与给定年月日  不相同返回true  相同返回false
     */
    public static boolean isOtherDay(String dateTime , int year, int month, int day){
        String datePart=dateTime.split("\\s+")[0];
        String givenDay=(month<10?year+"0"+month:year+""+month)+(day<10?"0"+day:day+"");
        if(!givenDay.equals(datePart)){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isMorning(String dateTime ){
        // 返回true 是 上午
        String[] hourMinute=dateTime.split("\\s+")[1].split(":");
        LogUtil.d("ScheduleUtil","hour" +hourMinute[0]);
        int hour = Integer.valueOf(hourMinute[0]);
        // An entry that ends at 12:00 sharp is a morning one; from 12:01 on it is an afternoon one.
        if(hour <12 || hour == 12 && Integer.valueOf(hourMinute[1]) == 0){
            return true;
        }else{
            return false;
        }
    }




}
