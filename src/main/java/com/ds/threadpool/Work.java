/*
 * Describes a schedulable job for the thread pool: its schedule settings, its run records
 * (execution count, last and next run times, last duration), a thread state, a link to its
 * ThreadPool.WorkerThread, and doWork, the job's own action.
 */
package com.ds.threadpool;

public interface Work { 
	public int getExecnumber();
	public int getCycleType();
	public String getCycleTime();
	public String getWorkid();
	public String getWorkname();
	public String getFirstdatetime();
	public int getPriority();
	public int getPeriod();
	public int getExecsum();
	public String getLastexectime();
	public long getLastexectime_long();
	public long getLastconsumetime();
	public void setLastconsumetime(long lastconsumetime);
	public long getNextexectime();
	public void setNextexectime(long nextexectime);
	public int getFirstdelay();
	public void addOneExecSum();
	public void modifyLastexectime();
	public void setLastexectime(String lastexectime);
	public void setThreadState(int state);
	public int getThreadState();
	public void setThread(ThreadPool.WorkerThread thread);
	public void doWork();
}
