/*
 * Static helpers that write one line per message: the current time to the second, the level in
 * brackets, then the text. Error lines go to standard error; debug and warning lines go to
 * standard output.
 */
package com.ds.common.log;

import com.ds.common.util.DateFormat;

/**
 * 日志输出：每条日志一行，包括当前时间、级别和信息；错误输出到System.err，其余输出到System.out
 */
public class LogWriter {

	public static void debug(String msg) {
		System.out.println(line("DEBUG", msg));
	}

	public static void warning(String msg) {
		System.out.println(line("WARNING", msg));
	}

	public static void error(String msg) {
		System.err.println(line("ERROR", msg));
	}

	/**
	 * @param cls 出错的类
	 */
	public static void error(String msg, Class cls) {
		// The class name comes first, then a space, then the message.
		System.err.println(line("ERROR", cls.getName() + " " + msg));
	}

	private static String line(String level, String msg) {
		return DateFormat.getStrCurrentDate("yyyy-MM-dd HH:mm:ss") + " [" + level + "] " + msg;
	}
}
