/*
 * Holds the scheduling settings and run statistics of one pool task, and subclasses give it a body
 * by overriding doWork. The cycle type constants and the cycleTime string are the inputs that
 * DateTimeUtil.getNextExceTime turns into a next run time. The setters setPeriod, setExeccycletime
 * and setExecdatetime all go through setCycle, so the last one called decides the cycle. A worker
 * thread is attached with setThread, and setThreadState and checkState then pass certain
 * ThreadPool states on to that thread.
 */
package com.ds.threadpool;

import com.ds.common.util.DateFormat;

import java.util.Date;

/**
 * 类功能:并行工作
 * <p>
 */
public class ParWork implements Work {
    /**
     * 任务执行周期_每*秒
     */
    public static final int C_PerSecend = 1;

    /**
     * 任务执行周期_每*分
     */
    public static final int C_PerMinute = 2;

    /**
     * 任务执行周期_每*时
     */
    public static final int C_PerHour = 3;

    /**
     * 任务执行周期_每时*分*秒
     */
    public static final int C_PerHourMinute = 9;

    /**
     * 任务执行周期_每天
     */
    public static final int C_PerDay = 4;

    /**
     * 任务执行周期_每周
     */
    public static final int C_PerWeek = 5;

    /**
     * 任务执行周期_每月
     */
    public static final int C_PerMonth = 6;

    /**
     * 任务执行周期_指定日期
     */
    public static final int C_AppointDateTime = 7;

    /**
     * 任务执行周期_系统启动时
     */
    public static final int C_SystemStart = 8;

    /**
     * 任务执行周期_后置任务
     */
    public static final int C_AfterWork = 10;

    /**
     * 执行周期数据
     */
    public String cycleTime = "1";

    /**
     * 执行次数
     */
    private int execnumber;

    /**
     * 执行周期(见上)
     */
    private int cycleType;

    /**
     * 工作Id
     */
    private String workid;

    /**
     * 工作名称
     */
    private String workname;

    /**
     * 初次执行指定日期时间
     */
    private String firstdatetime;

    /**
     * 初次执行延迟时间:秒
     */
    private int firstdelay;

    /**
     * 优先级
     */
    private int priority;

    /**
     * 执行间隔(秒)
     */
    private int period;

    /**
     * 已执行次数
     */
    private int execsum;

    /**
     * 上次执行时间
     */
    private String lastexectime;

    /**
     * 上次执行时间-(毫秒)
     */
    private long lastexectime_long;

    /**
     * 上次执行耗时(毫秒)
     */
    private long lastconsumetime;

    /**
     * 下次执行时间-(毫秒)
     */
    private long nextexectime;

    /**
     * 当前线程状态
     */
    private int state;

    /**
     * 当前线程
     */
    private ThreadPool.WorkerThread thread;

    /**
     * Defaults give a per-second cycle with period 1; the work name is stamped with the creation
     * time.
     */
    public ParWork() {
        execnumber = 0;
        cycleType = C_PerSecend;
        workid = "";
        workname = "任务" + DateFormat.getStrCurrentDate("yyyy-MM-dd HH:mm:ss");
        firstdatetime = "";
        firstdelay = 0;
        priority = 0;
        period = 1;
        execsum = 0;
        lastexectime = "";
        lastexectime_long = 0;
        lastconsumetime = 0;
        nextexectime = 0;
        state = 0;
        thread = null;
    }

    /**
     * 任务
     */
    public void doWork() {

    }

    /**
     * 取得周期类型名称
     *
     * @param type int
     * @return String
     */
    public static String getCycleTypeName(int type) {
        // A type that matches no constant yields an empty string.
        String temptypestr = "";
        if (type == C_PerSecend) {
            temptypestr = "每*秒";
        } else if (type == C_PerMinute) {
            temptypestr = "每*分";
        } else if (type == C_PerHour) {
            temptypestr = "每*时";
        } else if (type == C_PerDay) {
            temptypestr = "每天";
        } else if (type == C_PerWeek) {
            temptypestr = "每周";
        } else if (type == C_PerMonth) {
            temptypestr = "每月";
        } else if (type == C_AppointDateTime) {
            temptypestr = "指定";
        } else if (type == C_SystemStart) {
            temptypestr = "系统启动时";
        } else if (type == C_AfterWork) {
            temptypestr = "后置任务";
        } else if (type == C_PerHourMinute) {
            temptypestr = "每时";
        }

        return temptypestr;
    }

    public String getCycleTime() {
        return cycleTime;
    }

    /**
     * 设置执行周期
     *
     * @param cycleType  int
     * @param cycleTime  String 数据格式参见 DateTimeUtil.getNextExceTime
     */
    public void setCycle(int cycleType, String cycleTime) {
        this.cycleType = cycleType;
        this.cycleTime = cycleTime;
        // Only these two one-shot types change execnumber; switching later to another type leaves
        // it at 1.
        if (cycleType == C_AppointDateTime || cycleType == C_SystemStart) {
            execnumber = 1;
        }
    }

    public int getCycleType() {
        return cycleType;
    }

    /**
     * 增加执行数
     */
    public void addOneExecSum() {
        execsum = execsum + 1;
    }

    /**
     * 设置执行次数
     *
     * @param execnumber int
     */
    public void setExecnumber(int execnumber) {
        this.execnumber = execnumber;
    }

    /**
     * 设置执行周期
     *
     * @param execcycletime String 例如 3:15:20;3时15分20秒
     */
    public void setExeccycletime(String execcycletime) {
        // Makes the task daily at the given time, e.g. "3:15:20".
        setCycle(C_PerDay, execcycletime);
    }

    public int getExecnumber() {
        return execnumber;
    }

    /**
     * 设置循环周期
     *
     * @param period int
     */
    public void setPeriod(int period) {
        this.period = period;
        // Also replaces any earlier cycle, e.g. setPeriod(30) gives type C_PerSecend with
        // cycleTime "30".
        setCycle(C_PerSecend, period + "");
    }

    public int getPeriod() {
        return period;
    }

    public int getExecsum() {
        return execsum;
    }

    public String getLastexectime() {
        return lastexectime;
    }

    public String getWorkid() {
        return workid;
    }

    public String getWorkname() {
        return workname;
    }

    public void setWorkid(String Id) {
        workid = Id;
    }

    public void setWorkname(String name) {
        workname = name;
    }

    /**
     * 设置指定执行日期时间
     *
     * @param execdatetime String 例如:YYYY-MM-DD HH:MM:SS
     */
    public void setExecdatetime(String execdatetime) {
        // Makes the task one-shot, so execnumber becomes 1.
        setCycle(C_AppointDateTime, execdatetime);
    }

    public long getLastexectime_long() {
        return lastexectime_long;
    }

    /**
     * 设置最新执行时间为当前
     */
    public void modifyLastexectime() {
        lastexectime = DateFormat.getStrCurrentDate("yyyy-MM-dd HH:mm:ss");
        // Both fields read the clock separately, so the string and the long can differ by a few
        // milliseconds.
        lastexectime_long = new Date().getTime();
    }

    /**
     * 设置第一次执行日期时间
     *
     * @param datetime
     */
    public void setFirstdatetime(String datetime) {
        firstdatetime = datetime;
    }

    public String getFirstdatetime() {
        return firstdatetime;
    }

    /**
     * 设置第一次执行延迟时间
     *
     * @param firstdelay
     */
    public void setFirstdelay(int firstdelay) {
        this.firstdelay = firstdelay;
        Date curtime = new Date();
        // Example: a delay of 10 at 12:00:00 stores 12:00:10; this overwrites any value given
        // through setFirstdatetime.
        Date firsttime = new Date(curtime.getTime() + firstdelay * 1000);
        firstdatetime = DateFormat.formatDate(firsttime, "yyyy-MM-dd HH:mm:ss");
    }

    public int getFirstdelay() {
        return firstdelay;
    }

    public long getLastconsumetime() {
        return lastconsumetime;
    }

    public void setLastconsumetime(long lastconsumetime) {
        this.lastconsumetime = lastconsumetime;
    }

    public long getNextexectime() {
        return nextexectime;
    }

    public void setNextexectime(long nextexectime) {
        this.nextexectime = nextexectime;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * 设置优先级
     *
     * @param priority int
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * 设置当前线程状态
     *
     * @param state
     */
    public void setThreadState(int state) {
        this.state = state;
        // setThread must have been called first; PAUSE is stored but not forwarded here, unlike in
        // checkState.
        if (state == ThreadPool.CONTINUE || state == ThreadPool.RESTART || state == ThreadPool.STOP) {
            thread.setRunningState(state);
        }
    }

    /**
     * 取得当前线程状态
     *
     * @return int
     */
    public int getThreadState() {
        return state;
    }

    /**
     * 设置工作线程
     *
     * @param t
     */
    public void setThread(ThreadPool.WorkerThread t) {
        thread = t;
    }

    /**
     * 检查线程状态
     *
     * @return int 当前线程状态
     */
    public int checkState() {
        // Forwards PAUSE, RESTART and STOP to the thread, but not CONTINUE; it needs the thread
        // set beforehand.
        if (state == ThreadPool.PAUSE || state == ThreadPool.RESTART || state == ThreadPool.STOP) {
            thread.setRunningState(state);
        }
        return state;
    }

    public void setLastexectime(String lastexectime) {
        this.lastexectime = lastexectime;
    }
}
