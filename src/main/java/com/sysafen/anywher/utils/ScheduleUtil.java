package com.sysafen.anywher.utils;

public class ScheduleUtil {

    /**
     * 比较日期部分与给定年月日  不相同返回true  相同返回false
     */
    public static boolean isToday(String str , int year, int month, int day){
        String corrys=str.split("\\s+")[0];
        String today=(month<10?year+"0"+month:year+""+month)+(day<10?"0"+day:day+"");
        if(!today.equals(corrys)){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isMorning(String str ){
        // 返回true 是 上午
        String[] hm=str.split("\\s+")[1].split(":");
        LogUtil.d("ScheduleUtil","hour" +hm[0]);
        int nowhm = Integer.valueOf(hm[0]);
        // An entry that ends at 12:00 sharp is a morning one; from 12:01 on it is an afternoon one.
        if(nowhm <12 || nowhm == 12 && Integer.valueOf(hm[1]) == 0){
            return true;
        }else{
            return false;
        }
    }




}
