/*
 * Static conversions: a string is trimmed before it is parsed as an int, and a string can be split
 * on a literal separator.
 */
package com.ds.common.util;

import java.util.regex.Pattern;

/**
 * 类型转换工具
 */
public class Convert {

	/**
	 * 取得字符串的整数值
	 * @throws NumberFormatException 字符串不是数字时
	 */
	public static int getStringValueInt(String str) {
		return Integer.parseInt(str.trim());
	}

	/**
	 * 按分隔符(非正则表达式)拆分字符串
	 */
	public static String[] split(String str, String separator) {
		// Quoting makes characters such as "." or "|" literal, and the limit -1 keeps trailing
		// empty pieces, so "a,," gives three parts.
		return str.split(Pattern.quote(separator), -1);
	}
}
