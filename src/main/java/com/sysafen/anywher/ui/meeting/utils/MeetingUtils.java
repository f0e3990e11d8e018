/*
 * Converts meeting type and status codes into display labels; both methods are static lookups with
 * no shared state.
 */
package com.sysafen.anywher.ui.meeting.utils;

import com.sysafen.anywher.utils.ValidateUtil;

public class MeetingUtils {
    /**
     * Codes "1" to "3" map to labels, and any other code, null included, falls back to the same
     * label as "2".
     */
    public static String getMeetingType(String type){
        String codeName = "普通会议";
        if ("1".equals(type)){
            codeName = "常务会议";
        }else if ("2".equals(type)){
            codeName = "普通会议";
        }else if ("3".equals(type)){
            codeName = "市长办公室会议";
        }
        return codeName;
    }


    /**
     * Codes "1" to "4" map to labels, and any other code leaves the empty string, which is then
     * passed through ValidateUtil.isNullDefult. status must be non-null because equals is called
     * on it.
     */
    public static String getMeetingStatus(String status){
        String codeName = "";
        if (status.equals("1")){
            codeName = "未完成";
        }else if (status.equals("2")){
            codeName = "取消会议";
        }else if (status.equals("3")){
            codeName = "改期";
        }else if (status.equals("4")){
            codeName = "已完成";
        }
        return ValidateUtil.isNullDefult(codeName);
    }
}
