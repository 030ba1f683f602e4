/*
 * Formats and parses dates with a new SimpleDateFormat on every call, so no formatter is shared
 * between callers. A failed parse yields null instead of an exception.
 */
package com.ds.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化工具
 */
public class DateFormat {

	/**
	 * 按格式取得当前时间的字符串
	 */
	public static String getStrCurrentDate(String pattern) {
		return formatDate(new Date(), pattern);
	}

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 按格式解析日期，无法解析时返回null
	 */
	public static Date getDate(String str, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}
}
