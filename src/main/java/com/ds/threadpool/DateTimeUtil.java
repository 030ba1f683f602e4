/*
 * Computes the next run time of a scheduled task in epoch milliseconds. It takes a reference time,
 * a cycle type constant from ParWork and a cycle string whose colon-separated layout depends on
 * that type. Interval types add seconds, minutes or hours to the reference time. Clock-based types
 * set fields on a Calendar copied from the reference time, then push the result one hour, day,
 * week or month ahead when it falls before the reference. A result of 0 means nothing could be
 * scheduled, and -1 marks a task that runs after another.
 */
package com.ds.threadpool;

import com.ds.common.log.LogWriter;
import com.ds.common.util.Convert;
import com.ds.common.util.DateFormat;

import java.util.Calendar;
import java.util.Date;

/**
 * 类功能:日期时间工具
 * </p>
 */
public class DateTimeUtil {

    /**
     * 取得下次任务执行时间
     *
     * @param curTime Date 当前时间
     * @param cycleType int 周期类型（见ParWork）
     * @param cycleTime String 周期数据
     * @return long 下次任务执行时间
     */
    public static long getNextExceTime(Date curTime, int cycleType, String cycleTime) {
        // Shared by every colon-separated branch; each branch splits cycleTime with its own field
        // count.
        String[] arr;
        try {
            Date curdate = curTime;
            // A null reference time means now.
            if (curdate == null) {
                curdate = new Date();
            }
            // Stays 0 for a cycle type that no branch below matches, so an unknown type schedules
            // nothing.
            long nextexectime = 0;
            if (cycleType == ParWork.C_PerSecend) {
                int per = Convert.getStringValueInt(cycleTime);
                // cycleTime holds a plain count, e.g. "5" at 12:00:00 gives 12:00:05.
                nextexectime = curdate.getTime() + per * 1000;
            } else if (cycleType == ParWork.C_PerMinute) {
                int per = Convert.getStringValueInt(cycleTime);
                nextexectime = curdate.getTime() + per * 60 * 1000;
            } else if (cycleType == ParWork.C_PerHour) {
                int per = Convert.getStringValueInt(cycleTime);
                nextexectime = curdate.getTime() + per * 60 * 60 * 1000;
            } else if (cycleType == ParWork.C_PerHourMinute) {
                // Format is "minute:second"; fewer than two parts returns 0 at once.
                arr = Convert.split(cycleTime, ":");
                if (arr.length < 2) {
                    return 0;
                }
                // The hour is kept from the reference time and only minute and second are
                // replaced.
                Calendar tempcal = Calendar.getInstance();
                tempcal.setTime(curdate);
                tempcal.set(Calendar.MINUTE, Convert.getStringValueInt(arr[0]));
                tempcal.set(Calendar.SECOND, Convert.getStringValueInt(arr[1]));
                // 读取字段以促使Calendar重新计算
                tempcal.get(Calendar.MILLISECOND);
                tempcal.set(Calendar.MILLISECOND, 0);

                long temp = tempcal.getTimeInMillis();
                // Example: "42:01" at 10:50:00 first gives 10:42:01, which is earlier, so one hour
                // is added for 11:42:01.
                if (temp < curdate.getTime()) {
                    temp = temp + 60 * 60 * 1000;
                }
                nextexectime = temp;
            } else if (cycleType == ParWork.C_PerDay) {
                // Format is "hour:minute:second", e.g. "3:15:20".
                arr = Convert.split(cycleTime, ":");
                if (arr.length < 3) {
                    return 0;
                }

                Calendar tempcal = Calendar.getInstance();
                tempcal.setTime(curdate);
                tempcal.set(Calendar.HOUR_OF_DAY, Convert.getStringValueInt(arr[0]));
                tempcal.set(Calendar.MINUTE, Convert.getStringValueInt(arr[1]));
                tempcal.set(Calendar.SECOND, Convert.getStringValueInt(arr[2]));
                tempcal.get(Calendar.MILLISECOND);
                tempcal.set(Calendar.MILLISECOND, 0);

                // Example: "3:15:20" at 10:00:00 gives today's 03:15:20, which is past, so the
                // result becomes 03:15:20 the next day.
                long temp = tempcal.getTimeInMillis();

                // 如果执行时间在当前时间之前则下一次执行时间是第二天
                if (temp < curdate.getTime()) {
                    temp = temp + 24 * 60 * 60 * 1000;
                }
                nextexectime = temp;
            } else if (cycleType == ParWork.C_PerWeek) {
                // Format is "weekday:hour:minute:second".
                arr = Convert.split(cycleTime, ":");
                if (arr.length < 4) {
                    return 0;
                }
                int beginday = Convert.getStringValueInt(arr[0]) + 1; // Calendar从1开始
                // Input 1 maps to Calendar.MONDAY (2) and input 7 maps to 8, which wraps to
                // Calendar.SUNDAY (1), so both 0 and 7 select Sunday.
                if (beginday == 8) {
                    beginday = 1;
                }
                Calendar tempcal = Calendar.getInstance();
                tempcal.setTime(curdate);
                tempcal.set(Calendar.DAY_OF_WEEK, beginday);
                tempcal.set(Calendar.HOUR_OF_DAY, Convert.getStringValueInt(arr[1]));
                tempcal.set(Calendar.MINUTE, Convert.getStringValueInt(arr[2]));
                tempcal.set(Calendar.SECOND, Convert.getStringValueInt(arr[3]));
                tempcal.get(Calendar.MILLISECOND);
                tempcal.set(Calendar.MILLISECOND, 0);
                long temp = tempcal.getTimeInMillis();

                if (temp < curdate.getTime()) {
                    // A weekday and time already past in this week moves seven days on.
                    temp = temp + 7 * 24 * 60 * 60 * 1000;
                }
                nextexectime = temp;
            } else if (cycleType == ParWork.C_PerMonth) {
                // Format is "day:hour:minute:second", with the day of the month used as given.
                arr = Convert.split(cycleTime, ":");
                if (arr.length < 4) {
                    return 0;
                }
                int beginday = Convert.getStringValueInt(arr[0]); // Calendar从1开始
                Calendar tempcal = Calendar.getInstance();
                tempcal.setTime(curdate);
                tempcal.set(Calendar.DAY_OF_MONTH, beginday);
                tempcal.set(Calendar.HOUR_OF_DAY, Convert.getStringValueInt(arr[1]));
                tempcal.set(Calendar.MINUTE, Convert.getStringValueInt(arr[2]));
                tempcal.set(Calendar.SECOND, Convert.getStringValueInt(arr[3]));
                tempcal.get(Calendar.MILLISECOND);
                tempcal.set(Calendar.MILLISECOND, 0);

                long temp = tempcal.getTimeInMillis();

                if (temp < curdate.getTime()) {
                    // A calendar month is added instead of a fixed millisecond offset, so Calendar
                    // handles the month length; the get forces a recompute before the time is
                    // read.
                    tempcal.add(Calendar.MONTH, 1);
                    tempcal.get(Calendar.MILLISECOND);
                    temp = tempcal.getTimeInMillis();
                }
                nextexectime = temp;
            } else if (cycleType == ParWork.C_AppointDateTime) {
                // cycleTime must follow "yyyy-MM-dd HH:mm:ss"; a time already past returns 0, so
                // the one-shot task gets no further run.
                Date appointdate = DateFormat.getDate(cycleTime, "yyyy-MM-dd HH:mm:ss");
                if (appointdate.getTime() < curdate.getTime()) {
                    nextexectime = 0;
                } else {
                    nextexectime = appointdate.getTime();
                }
            } else if (cycleType == ParWork.C_SystemStart) {
                // Runs immediately, at the reference time itself.
                nextexectime = curdate.getTime();
            } else if (cycleType == ParWork.C_AfterWork) {
                // -1 keeps after-work tasks apart from the 0 that means nothing is scheduled.
                nextexectime = -1;
            }
            return nextexectime;
        } catch (Exception e) {
            // Any exception, such as a failed parse, is logged and the method falls through to
            // return 0.
            LogWriter.error("getNextExceTime error " + e, DateTimeUtil.class);
        }
        return 0;
    }

    /**
     * Prints the current time and the next run for minute 42, second 1 of each hour.
     */
    public static void main(String[] args) {
        System.out.println(new Date());
        long l = getNextExceTime(null, ParWork.C_PerHourMinute, "42:01");
        System.out.println(new Date(l));
    }
}
