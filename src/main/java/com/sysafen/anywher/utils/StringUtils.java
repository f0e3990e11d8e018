/*
 * Small string helpers: a mobile number check, comma splitting, stripping the outer characters or
 * spaces, and joining a List with single characters quoted.
 */
package com.sysafen.anywher.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	/*验证是否为手机号*/
	public static boolean isMobile(final String str) {
		if(TextUtils.isEmpty(str))return false;
		Pattern pattern = null;
		Matcher matcher = null;
		// The whole string must be 1 followed by ten digits, e.g. "13800000000" passes and a
		// 12-digit string fails.
		pattern = Pattern.compile("[1][0-9]{10}"); // 验证手机号
		matcher = pattern.matcher(str);
		return matcher.matches();
	}

	public static List stringToList(String string){
		// Parts are not trimmed, so "a, b" gives "a" and " b".
		String[] parts = string.split(",");
		List<String>list=new ArrayList<>();
		for (String s: parts){
			list.add(s.toString());
		}
		return list;
	}

	/**
	 * 去掉String的前后各一个字符
	 */
	public static String listToString(String s){
		// Needs at least two characters; "[x]" becomes "x".
		return s.substring(1,s.length()-1);
	}

	/**
	 *去掉String中的所有空格
	 */
	public static String replaceTrim(String replace){
		return replace.replaceAll(" ","");
	}

	/**
	 * List转String
	 * 去掉List的[]和空格，单个字符加单引号
	*/
	public static String listToString(List list){
		String str = list.toString().substring(1,list.toString().length()-1);
		// Quotes each single character that sits between word boundaries: [a, bc] gives "a, bc",
		// then "'a', bc", then "'a',bc" once spaces are removed.
		String regex= "\\b([\\w\\W])\\b";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		String quoted = matcher.replaceAll("'$1'");
		return replaceTrim(quoted);
	}

	/**
	 *如果值为空，返回空字符串
	 */
	public static String strForNull(String str){
		if(str == null){
			str = "";
			return str;
		}else{
			return str;
		}

	}



}
