/*
 * Date and time helpers built on SimpleDateFormat with the device's default time zone. They format
 * the current time or given epoch milliseconds, parse strings back to milliseconds, and compare a
 * "yyyy-MM-dd HH:mm" string with now. A new formatter is made on each call, so none is shared
 * between threads. Failures are printed and give false, 0 or an empty string rather than throwing.
 */
package com.sysafen.anywher.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

	/**
	 * 获得当前时间
	 * @return
	 */
	 public static String getNowData(){
	        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
	        return df.format(new Date());
	 }
	
	 /**
	  * 判断传入时间是否大于等于当前时间
	  * @param dateText
	  * @return
	  */
	public static boolean compareNowDate(String dateText){
		 Date now = null;
		 Date date = null;
		 try {
			 // The input has minute precision while now carries seconds and milliseconds, so a
			 // time in the current minute is usually already earlier than now and returns false.
			 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			 long time = 0;
			 long nowTime = 0;
			 now = new Date();
			 date = sdf.parse(dateText);
			 time = date.getTime();
			 nowTime = now.getTime();
			 if (time>=nowTime){
				 return true;
			 } else {
				 return false;
			 }
		 } catch (Exception e) {
			 e.printStackTrace();
		 }

		 return false;
	 }

	/**
	 * 比较传入时间与当前时间大小。返回true是传入时间大于当前时间
	 *
	 */

	public static boolean compareDate(String comDate){

		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm"); //输入日期的格式
			Date nowDate = new Date();//当前日期，定义一个date对象用以存放当前日期

			Date postDate= sdf.parse(comDate);//传入的日期
			long date1 = 0;
			long date2 = 0;
			date1 = nowDate.getTime();
			date2 = postDate.getTime();
			// Strictly later than now, unlike compareNowDate, which also accepts equality; an
			// unparsable string returns false.
			if(date1 < date2){
				return true;
			}else{
				return false;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		return false;

	}



	/**
	 * 时间字符串转毫秒数
	 * @param timeStr
	 * 				要转的时间字符串
	 * @param timeFormat
	 * 				时间字符串格式
	 * @return 毫秒数
	 */
	public static long strTimeParse(String timeStr, String timeFormat) {
		try {
			return new SimpleDateFormat(timeFormat).parse(timeStr).getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 0 on failure, the same as the epoch itself, so callers cannot tell the two apart.
		return 0;
	}

	/**
	 * 将毫秒转为时间字符串
	 * @param time 
	 * 			要转的毫秒数
	 * @param timeFormat 
	 * 			时间格式：<br>
	 * 			"yyyy年MM月dd日 HH时mm分ss秒";<br>
	 * 			"yyyy年MM月dd日";<br>
	 * 			"HH时mm分ss秒";		
	 * @return 转化结果
	 */
	public static String formatTime(long time, String timeFormat) {
		String dateTime = "";
		try {
			// An invalid pattern throws IllegalArgumentException here, leaving the empty result.
			SimpleDateFormat format = new SimpleDateFormat(timeFormat);
			Date date = new Date(time);
			dateTime = format.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateTime;
	}

	/**
	 * 获取yyyy-MM-dd格式的日期字符串
	 * @param time
	 * @return
	 */
	public static String getYMD(long time) {
		String dateTime = "";
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date(time);
			dateTime = format.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateTime;
	}
	
	/**
	 * 获取中文-年-月
	 * @param time
	 * @return yyyy年MM月
	 */
	public static String getYMChinese(long time){
		String dateTime = "";
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
			Date date = new Date(time);
			dateTime = format.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateTime;
	}
	
	/**
	 * 获取中文-月-日
	 * @param time
	 * @return MM月dd日
	 */
	public static String getMDChinese(long time){
		String dateTime = "";
		try {
			SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
			Date date = new Date(time);
			dateTime = format.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dateTime;
	}

	

}
