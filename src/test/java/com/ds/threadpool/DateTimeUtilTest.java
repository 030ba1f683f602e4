/*
 * Pins DateTimeUtil.getNextExceTime against one fixed Wednesday-morning instant. It covers every
 * cycle type, times already passed in the current period and malformed cycle strings, and it also
 * checks the display names of the cycle types.
 */
package com.ds.threadpool;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * 下次执行时间的规则(从固定的当前时间 2026-03-11 星期三 10:30:15 算起)
 */
public class DateTimeUtilTest {

	/**
	 * Builds local-time millis from these fields; clear() also zeroes the milliseconds, so results
	 * compare exactly with the planner's output.
	 */
	private static long at(int month, int day, int hour, int minute, int second) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(2026, month - 1, day, hour, minute, second);
		return cal.getTimeInMillis();
	}

	private static final Date NOW = new Date(at(3, 11, 10, 30, 15));

	private static long next(int cycleType, String cycleTime) {
		return DateTimeUtil.getNextExceTime(NOW, cycleType, cycleTime);
	}

	@Test
	public void eachCycleTypeGivesItsNextTime() {
		// Relative cycles add their count to now, so 5 seconds gives +5000 ms; the minute count "
		// 2 " shows that surrounding spaces are trimmed.
		assertEquals(NOW.getTime() + 5000, next(ParWork.C_PerSecend, "5"));
		assertEquals(NOW.getTime() + 2 * 60 * 1000, next(ParWork.C_PerMinute, " 2 "));
		assertEquals(NOW.getTime() + 60 * 60 * 1000, next(ParWork.C_PerHour, "1"));
		// Clock-based cycles give the next matching wall-clock time; for example, weekday 5 at
		// 08:00 is the Friday two days later, which shows that weekdays count from Monday as 1.
		assertEquals(at(3, 11, 10, 42, 1), next(ParWork.C_PerHourMinute, "42:01"));
		assertEquals(at(3, 11, 11, 0, 0), next(ParWork.C_PerDay, "11:00:00"));
		assertEquals(at(3, 13, 8, 0, 0), next(ParWork.C_PerWeek, "5:08:00:00"));
		assertEquals(at(3, 15, 8, 0, 0), next(ParWork.C_PerMonth, "15:08:00:00"));
		// An appointed time is returned as given, system start means now, and an after-work cycle
		// has no time of its own and gives -1.
		assertEquals(at(3, 12, 0, 0, 0), next(ParWork.C_AppointDateTime, "2026-03-12 00:00:00"));
		assertEquals(NOW.getTime(), next(ParWork.C_SystemStart, ""));
		assertEquals(-1, next(ParWork.C_AfterWork, "1"));
	}

	@Test
	public void passedTimesRollOverToTheNextPeriod() {
		// A time already passed in this period moves to the next period: minute 20 is past at
		// 10:30, so the result is 11:20; day 5 is past, so the result is the 5th of next month.
		assertEquals(at(3, 11, 11, 20, 0), next(ParWork.C_PerHourMinute, "20:00"));
		assertEquals(at(3, 12, 9, 0, 0), next(ParWork.C_PerDay, "09:00:00"));
		assertEquals(at(3, 16, 8, 0, 0), next(ParWork.C_PerWeek, "1:08:00:00"));
		assertEquals(at(4, 5, 8, 0, 0), next(ParWork.C_PerMonth, "5:08:00:00"));
	}

	@Test
	public void badCycleDataGivesZero() {
		// Zero marks unusable data: an appointed time in the past, text that does not parse, too
		// few colon-separated fields, or an empty count.
		assertEquals(0, next(ParWork.C_AppointDateTime, "2026-03-10 00:00:00"));
		assertEquals(0, next(ParWork.C_AppointDateTime, "tomorrow"));
		assertEquals(0, next(ParWork.C_PerHourMinute, "42"));
		assertEquals(0, next(ParWork.C_PerDay, "1:2"));
		assertEquals(0, next(ParWork.C_PerWeek, "1:2:3"));
		assertEquals(0, next(ParWork.C_PerMonth, "1:2:3"));
		assertEquals(0, next(ParWork.C_PerSecend, ""));
	}

	@Test
	public void cycleTypeNames() {
		// An unknown type code yields an empty name rather than an error.
		assertEquals("每时", ParWork.getCycleTypeName(ParWork.C_PerHourMinute));
		assertEquals("后置任务", ParWork.getCycleTypeName(ParWork.C_AfterWork));
		assertEquals("", ParWork.getCycleTypeName(99));
	}
}
