/*
 * Runs scheduled Work objects on one shared pool of worker threads, built once when the class
 * loads and reached through getInstance. A submitted task goes either to the head of
 * taskBufferList, which workers consume, or to the tail of taskList. A CheckerThread rotates
 * through taskList and moves each task whose next execution time falls within bufferTime into the
 * buffer. A worker runs a buffered task once it is due and otherwise returns it to the buffer;
 * after a run it computes the next time and puts the task back in taskList until its execution
 * limit is reached. Queues and counters are static state shared by every thread, and
 * checkAllThreads restarts threads that have died.
 */
package com.ds.threadpool;

import com.ds.common.log.LogWriter;
import com.ds.common.util.DateFormat;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Timer;

public class ThreadPool{
	
	//尝试通过配置文件来配置线程池信息
	private static final UtilProperties utilProp = new UtilProperties();
	
	/**
	 * Read from configuration with defaults; a non-numeric value makes Integer.parseInt throw
	 * while the class is being initialised.
	 */
	private static int minPools    = Integer.parseInt(utilProp.getValue("minPools","1"));
	private static int maxPools    = Integer.parseInt(utilProp.getValue("maxPools","10"));
	/**
	 * Configured in minutes and stored in milliseconds: the default 5 gives 60 * 1000 * 5 = 300000
	 * ms.
	 */
	private static long checkThreadPeriod = 60 * 1000 * Integer.parseInt(utilProp.getValue("checkThreadPeriod","5"));

	//预取时间 单位为毫秒
    private static long bufferTime = 1000 * Integer.parseInt(utilProp.getValue("buffertime","10"));
    
	private static ArrayList workThreadList;//工作线程列表
	private static ArrayList checkThreadList;//检查线程列表
	private static LinkedList taskList = null;//Work队列，等待被加入缓存的Work队列
	private static LinkedList taskBufferList = null;//线程池预取任务缓存
	/**
	 * Counts workers created by the constructor and by run; checkAllThreads replaces dead workers
	 * without changing it, and run adds no worker once it reaches maxPools.
	 */
	private static int totalThreadCount = 0;// 线程池中总线程数
	/**
	 * Changed only while holding the lock o: a worker adds one each time it starts waiting for the
	 * buffer and subtracts one when it takes a task.
	 */
	private static int freeThreadCount = 0;// 空闲线程数
	private Timer timer = null;

	private static String starttime = DateFormat.getStrCurrentDate("yyyy-MM-dd HH:mm:ss");
	private static String lastchecktime = "";
	private static int workexeccount = 0;
	/**
	 * Maps a two-digit hour string ("HH") to the number of executions started in that hour, summed
	 * over all days since start.
	 */
	private static HashMap HM_HOUR = new HashMap();
	/**
	 * Lock object used only to guard updates to freeThreadCount.
	 */
	private static Object o =  new Object();
	
	/**
	 * Holds workids, not Work objects; a worker that finishes a marked task drops it instead of
	 * requeueing it, and resubmitting the same workid clears the mark.
	 */
	private static ArrayList removeTaskList = null;//需要被删除的Work列表
	
	/**
	 * Declared after every other static field because static initialisers run in textual order;
	 * the constructor reads minPools, checkThreadPeriod and the counters, so an earlier position
	 * would see minPools as 0 and start no workers.
	 */
	private static ThreadPool pool = new ThreadPool();//线程池句柄

	/**
	 * Running-state codes; setRunningState switches on the literals 1 to 4, which match PAUSE
	 * through STOP.
	 */
	public static int NORMAL =0;
	public static int PAUSE =1;
	public static int CONTINUE =2;
	public static int RESTART =3;
	public static int STOP = 4;

	/**
	 * The initial workers are started during class initialisation, so a later call only changes
	 * what getMinPools reports.
	 */
	public static void setMinPools(int minPools) {
		ThreadPool.minPools = minPools;
	}

	/**
	 * Takes effect on later run calls, which compare totalThreadCount against maxPools.
	 */
	public static void setMaxPools(int maxPools) {
		ThreadPool.maxPools = maxPools;
	}

	/**
	 * Stores the value as given, without the minute-to-millisecond conversion used at load time;
	 * the Timer was already scheduled by the constructor, so this only changes what
	 * getCheckThreadPeriod reports.
	 */
	public static void setCheckThreadPeriod(int checkThreadPeriod) {
		ThreadPool.checkThreadPeriod = checkThreadPeriod;
	}

	private ThreadPool() {
		workThreadList = new ArrayList();
		checkThreadList = new ArrayList();

		taskList = new LinkedList();//Work队列
		taskBufferList = new LinkedList();//Work缓存队列
		removeTaskList = new ArrayList();

		//根据配置信息预启动最小数目的工作线程.
		for (int i = 0; i < minPools; i++) {
			// Workers are numbered from 1; setThreadState finds a worker by this number.
			WorkerThread temp = new ThreadPool.WorkerThread(this,totalThreadCount + 1);
			totalThreadCount++;
			workThreadList.add(temp);
			temp.start();

			//sleep 100ms
			try {
			// Staggers worker start-up by 100 ms each; an interruption is ignored.
			Thread.sleep(100);
			} catch(Exception e) {}
		}

		CheckerThread c = new ThreadPool.CheckerThread(this);
		//启动检查线程，将到期任务移入缓存
		checkThreadList.add(c);
		c.start();
		//定时检查线程状态
		timer = new Timer(true);
		timer.schedule(new CheckThreadTask(this), 0,checkThreadPeriod);
	}

	/*
	 * 获得线程池的静态实例。
	 */
	public static ThreadPool getInstance() {
		return pool;
	}

	/**
	 * 添加一个任务到线程池中
	 * @param work Work
	 */
	public  synchronized void run(Work work) {
		// Returns without queueing when a task with the same non-empty workid is waiting, buffered
		// or running.
		if(checkWorkExist(work)) {
			LogWriter.warning("任务(" + work.getWorkname() + ")已存在，线程池无法增加该任务");
			return;
		} else {
			//根据任务列表和工作线程列表长度得到线程池的任务饱和状态
			//如果需要，创建新的工作线程
			if ((taskList.size() + taskBufferList.size()) >= totalThreadCount && totalThreadCount < maxPools) {
				WorkerThread temp = new ThreadPool.WorkerThread(this,totalThreadCount + 1);
				totalThreadCount++;
				workThreadList.add(temp);
				temp.start();
			}

			//得到Work第一次执行时间
			work.setNextexectime(getFirstExceTime(work));
			// A computed time of zero or less is rejected except -1, which is accepted; elsewhere
			// -1 keeps the task from being run or moved into the buffer.
			if(work.getNextexectime() <= 0 && work.getNextexectime() != -1) {
				LogWriter.error("任务(" + work.getWorkname() + ")的执行时间有误(" + work.getCycleType() + "," +
								work.getCycleTime() + ")，不能启动");
			}
			else {
				//将任务加入队列
				if(work.getPriority() == 1 || work.getPriority() == 2) {
					synchronized(taskBufferList) {
						taskBufferList.addFirst(work);
						taskBufferList.notify();
					}
				}
				else {
					synchronized(taskList) {
						taskList.add(work);
						// Wakes the CheckerThread if it is waiting on an empty taskList.
						taskList.notify();
					}
				}
			}
		}
	}

	/**
	 * 检查线程池中是否已有相同任务在等待或正在执行
	 * @param work Work
	 * @return boolean
	 */
	private boolean checkWorkExist(Work work) {
		//如果workid为空，返回false
		if(work.getWorkid() == null || work.getWorkid().equals("")) {
			return false;
		}

		//检查removeTaskList中是否有需要删除该任务的记录
		if(removeTaskList.contains(work.getWorkid())) {
			// The mark is cleared before the duplicate checks, so a still-running copy of this
			// task is requeued when it finishes even though this call reports a duplicate.
			removeTaskList.remove(work.getWorkid());
		}

		//checkTaskList
		Iterator it;
		synchronized(taskList) {
			it = taskList.iterator();
			while(it.hasNext()) {
				Work temp_work = (Work)it.next();
				if(work.getWorkid().equals(temp_work.getWorkid())) {
					return true;
				}
			}
		}

		//taskBufferList
		synchronized(taskBufferList) {
			it = taskBufferList.iterator();
			while(it.hasNext()) {
				Work temp_work = (Work)it.next();
				if(work.getWorkid().equals(temp_work.getWorkid())) {
					return true;
				}
			}
		}

		//runningList
		WorkerThread wt = null;
		Work running_work = null;
		// Read under this object's monitor, since run, the only caller, is synchronized, as is
		// checkAllThreads, which replaces entries.
		it = workThreadList.iterator();
		while(it.hasNext()) {
			wt = (WorkerThread)it.next();
			running_work = wt.getWork();
			if(running_work != null && work.getWorkid().equals(running_work.getWorkid())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 得到Work第一次被执行的时间
	 * @param work Work
	 * @return long
	 */
	private long getFirstExceTime(Work work) {
		// For the C_PerSecend, C_PerMinute and C_PerHour cycle types the first time itself is
		// returned; all other types pass it to DateTimeUtil.getNextExceTime with the cycle time.
		int cycleType = work.getCycleType();
		String cycleTime = work.getCycleTime();
		String firstdatetime = work.getFirstdatetime();
		// Stays the current time when firstdatetime is null or empty.
		Date first = new Date();

		//首次执行时间参数为空，则直接取现在时间为第一次执行时间
		if (firstdatetime != null && !firstdatetime.equals(""))
			first = DateFormat.getDate(firstdatetime,"yyyy-MM-dd HH:mm:ss");

		//周期类型为1、2、3的任务，取首次执行时间作为执行时间
		if(cycleType==ParWork.C_PerSecend || cycleType==ParWork.C_PerMinute || cycleType==ParWork.C_PerHour)
			return first.getTime();

		//获得下次执行时间(根据不同的Work类型取得不同的Work执行间隔)
		return DateTimeUtil.getNextExceTime(first,cycleType,cycleTime);
	}

	/**删除线程池中的一个任务
	 * 1，任务在等待队列或缓存中，直接删除，返回true
	 * 2，否则记录到待删除列表，执行完后不再放回队列，返回false
	 *
	 * @param workid String
	 * @return boolean
	 */
	public synchronized boolean remove(String workid) {
		try {
			if(workid == null || workid.equals("")) return false;
			//优先从taskList中删除
			Work work;
			Iterator it;
			synchronized(taskList) {
				for(it=taskList.iterator();it.hasNext();) {
					work = (Work)it.next();
					if(workid.equals(work.getWorkid())) {
						// Returning right after removing means the iterator is never advanced past
						// the change, so no ConcurrentModificationException follows.
						taskList.remove(work);
						taskList.notify();
						return true;
					}
				}
			}

			synchronized(taskBufferList) {
				for(it=taskBufferList.iterator();it.hasNext();) {
					work = (Work)it.next();
					if(workid.equals(work.getWorkid())) {
						taskBufferList.remove(work);
						taskBufferList.notify();
						return true;
					}
				}
			}

			// Keeps one mark per workid.
			if(!removeTaskList.contains(workid)) removeTaskList.add(workid);
			return false;
		} catch(Exception e) {
			LogWriter.error("remove error " + e,ThreadPool.class);
			return false;
		}
	}

	/**
	 * 检查所有线程并替换已终止的线程
	 */
	public synchronized void checkAllThreads() {
		//检查工作线程
		for (int i = 0; i < workThreadList.size(); i++) {
			WorkerThread workThread = (WorkerThread) workThreadList.get(i);
			if (!workThread.isAlive()) {
				// The replacement keeps the dead worker's number and list slot, so
				// totalThreadCount stays unchanged.
				workThread = new ThreadPool.WorkerThread(this,workThread.number);
				workThreadList.set(i, workThread);
				workThread.start();
			}
		}
		//检查缓存线程
		for (int i = 0; i < checkThreadList.size(); i++) {
			CheckerThread checkThread = (CheckerThread) checkThreadList.get(i);
			if (!checkThread.isAlive()) {
				// The dead checker is removed by index and its replacement appended to the end of
				// the list.
				checkThreadList.remove(i);
				checkThread = new ThreadPool.CheckerThread(this);
				checkThreadList.add(checkThread);
				checkThread.start();
			}
		}
		
		lastchecktime=DateFormat.getStrCurrentDate("yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 关闭所有线程
	 */
	public synchronized void stopAllThreads() {
		timer.cancel();
		Iterator threadIterator = workThreadList.iterator();
		while (threadIterator.hasNext()) {
			WorkerThread workThread = (WorkerThread) threadIterator.next();
			// Only the running flags are cleared here; threads blocked in wait see them after the
			// notifyAll calls below and return, while a worker inside a task finishes that call
			// first.
			if(workThread != null) workThread.running = false;
		}
		
		threadIterator = checkThreadList.iterator();
		while (threadIterator.hasNext()) {
			CheckerThread checkThread = (CheckerThread) threadIterator.next();
			if(checkThread != null) checkThread.running = false;
		}

		workThreadList.clear();
		checkThreadList.clear();
		totalThreadCount = 0;
		freeThreadCount = 0;
		synchronized (taskList) {
			taskList.clear();
			// notifyAll rather than notify so every waiting thread wakes and sees its cleared
			// flag.
			taskList.notifyAll();
		}
		synchronized (taskBufferList) {
			taskBufferList.clear();
			taskBufferList.notifyAll();
		}
	}

	/**
	 * 设置线程池中指定线程的运行状况
	 */
	public synchronized boolean setThreadState(int number,String workid,int state) {
		try {
			WorkerThread workThread;
			Work work;
			Iterator threadIterator = workThreadList.iterator();
			while(threadIterator.hasNext()) {
				workThread = (WorkerThread)threadIterator.next();
				work = workThread.getWork();
				if(workThread != null && workThread.number == number && work != null && workid != null && workid.equals(work.getWorkid())) {
					work.setThreadState(state);
					return true;
				}
			}
			
			return false;
		} catch(Exception e) {
			LogWriter.error("setThreadState error " + e,ThreadPool.class);
			return false;
		}
	}
	/**
	 * 定义一个内部类作为工作线程
	 */
	public static class WorkerThread extends Thread {

		final ThreadPool owner;

		boolean running;
		int number =0;
		Work work;
		/**
		 * Creation time in milliseconds since the epoch.
		 */
		long createtime;
		/**
		 * Total milliseconds spent in finished executions.
		 */
		long worktime;
		/**
		 * Start time of the execution in progress, or 0 when idle.
		 */
		long currentworktime;
		int state;
		/**
		 * Copy of the current task's id, kept because doWork_putwork sets work to null before
		 * doWork scans for dependent tasks.
		 */
		String workid;

		public WorkerThread(ThreadPool owner,int number) {
			this.owner = owner;
			running = true;
			createtime = new Date().getTime();
			worktime = 0;
			currentworktime = 0;
			state = NORMAL;
			workid = null;
			this.number = number;
		}

		/**
		 * 设置线程池中指定线程的运行状况
		 */
		public void setRunningState(int state) {
			try {
				this.state = state;
				switch(state) {
					case 1:     //pause
						synchronized(this) {
							wait();
						}
						break;
					case 2:     //continue
						synchronized(this) {
							notify();
						}
						break;
					case 3:     //restart
						synchronized(this) {
							notify();
						}
						break;
					case 4:     //stop
						synchronized(this) {
							notify();
						}
						break;
				}
			} catch(Exception e) {
				LogWriter.error("setRunningState error " + e,WorkerThread.class);
			}
		}

		/**
		 * In NORMAL state the worker takes the head of the buffer; when a run ends in RESTART it
		 * keeps its task, skips the take, and the loop runs the same task again.
		 */
		public void run() {
			while (running) {
				try {
					if(this.state == NORMAL) {
						synchronized(o) {
							freeThreadCount++;
						}
						synchronized (taskBufferList) {
							while (taskBufferList.size() == 0) {
								try {
									taskBufferList.wait();
									// After a wake-up the loop re-checks the size, since another
									// worker may have taken the task; a cleared running flag ends
									// the thread.
									if(running)
										continue;
									else
										return;
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
							synchronized(o) {
								freeThreadCount--;
							}
							work = (Work) taskBufferList.removeFirst();
							if (work == null) {
								continue;
							}
						}
					}

					// Any state set during the previous task is reset before this execution.
					this.state = NORMAL;
					work.setThreadState(NORMAL);
					workid = work.getWorkid();
					doWork();
					// On RESTART the task is kept; doWork_putwork has set its next time to 0, so
					// the next pass runs it at once.
					if(this.state != RESTART) {
						work = null;
						this.state = NORMAL;
					}
				} catch (Exception e) {
					LogWriter.error("ThreadPool's WorkerThread run Error " + e);
				}
			}
		}

		private void doWork() {
			try {
				Date now = new Date();
				//判断是否到达Work执行时间
				if(now.getTime() >= work.getNextexectime() && work.getNextexectime() != -1) {
					doWork_exec();

					// A limit of 0 means unlimited; otherwise the task is requeued while the limit
					// exceeds the count, so with a limit of 3 it is dropped after the third run,
					// where 3 > 3 fails.
					if(work.getExecnumber() == 0 || work.getExecnumber() > work.getExecsum()) {
						// The next time is computed from the last execution time, not from now.
						work.setNextexectime(DateTimeUtil.getNextExceTime(new Date(work.getLastexectime_long()),work.getCycleType(),work.getCycleTime()));
						//放入taskList中
						doWork_putwork(2);
					}
					synchronized(taskList) {
						Work w;
						for(int i=0;i<taskList.size();i++) {
							w = (Work)taskList.get(i);
							// C_AfterWork tasks whose cycle time equals this workid become due at
							// now plus firstdelay seconds, so a delay of 30 gives now + 30000 ms,
							// and a delay of 0 or less gives now.
							if(workid != null && !workid.equals("") && w.getCycleType() == ParWork.C_AfterWork && workid.equals(w.getCycleTime())) {
								int firstdelay = w.getFirstdelay();
								if(firstdelay > 0) {
									Date d1 = new Date(now.getTime() + firstdelay * 1000);
									w.setNextexectime(d1.getTime());
								} else {
									w.setNextexectime(now.getTime());
								}
							}
						}
						taskList.notify();
					}
				} else {
					//放入taskBufferList中
					doWork_putwork(1);
				}
			} catch(Exception e) {
				e.printStackTrace();
				LogWriter.error("ThreadPool's WorkerThread doWork Error " + e);
			}
		}

		/**
		 * 执行Work并计算执行时间
		 */
		private void doWork_exec() {
			try {
				Date d1 = new Date();
				String hour = DateFormat.getStrCurrentDate("HH");
				currentworktime = d1.getTime();
				workexeccount++;
				// A local Integer that shadows the static lock o inside this method.
				Integer o =  (Integer) HM_HOUR.get(hour);
				int i = 0;
				if(o != null) i = o.intValue();
				i = i +1;
				HM_HOUR.put(hour,new Integer(i));

				//执行
				work.setThread(this);
				LogWriter.debug("执行任务：[" + work.getWorkname() +  " (第" + (work.getExecsum() + 1) + "次开始)]");
				//记录daemonwork执行信息
				work.setLastexectime("");
				try {
					// Task exceptions are logged here so the timing and counters below are still
					// updated.
					work.doWork();
				} catch(Exception e) {
					LogWriter.error("执行任务：[" + work.getWorkname() + " ]出错 " + e);
				}
				Date d2 = new Date();

				//更新执行次数
				long t = d2.getTime()-d1.getTime();
				worktime += t;
				currentworktime = 0;
				// A restarted run is not counted, which is why its log line shows the count plus
				// one.
				if(state==NORMAL||state==CONTINUE||state==STOP) {
					work.addOneExecSum();
					if("".equals(work.getLastexectime()))
						work.modifyLastexectime();
					//记录daemonwork执行信息
					work.setLastconsumetime(t);
				}
				
				if(state==NORMAL||state==CONTINUE)
					LogWriter.debug("执行任务：[" + work.getWorkname() + " (第" + work.getExecsum() + "次结束)] ");
				else if(state==RESTART)
					LogWriter.debug("执行任务：[" + work.getWorkname() + " (第" + (work.getExecsum()+1) + "次被重新启动)] ");
				else if(state==STOP)
					LogWriter.debug("执行任务：[" + work.getWorkname() + " (第" + work.getExecsum() + "次被停止)] ");
				
				work.setThread(null);
			} catch (Exception e) {
				LogWriter.error("ThreadPool's WorkerThread doWork_exec Error " + e);
			}
		}
		
		/**
		 * 将Work按类型放入taskList或taskBufferList中
		 * @param type int 1放入taskBufferList，其他放入taskList
		 */
		private void doWork_putwork(int type) {
			try {
				if(work.getNextexectime() <= 0 && work.getNextexectime() != -1) {
					LogWriter.error("任务(" + work.getWorkname() + ")的下次执行时间有误(" + work.getCycleType() + "," +
									work.getCycleTime() + ")，不能返回任务池");
					work = null;
					sleep(100);
					return;
				}
				
				//检查removeTaskList中是否有需要删除该任务的记录
				if(work.getWorkid() != null && !work.getWorkid().equals("")) {
					if(removeTaskList.contains(work.getWorkid())) {
						work = null;
						sleep(100);
						return;
					}
				}
				if(this.state==NORMAL||this.state==CONTINUE||this.state==STOP) {
					//返回列表
					if(type == 1) {
						synchronized(taskBufferList) {
							if(work.getPriority() == 2) {
								int n = 0;
								if(taskBufferList.size() > 0) n = 1;
								taskBufferList.add(n,work);
							} else {
								taskBufferList.add(work);
							}
							taskBufferList.notify();
						}
					} else {
						synchronized(taskList) {
							if(work.getPriority() == 2) {
								int n = 0;
								if(taskList.size() > 0) n = 1;
								taskList.add(n,work);
							} else {
								taskList.add(work);
							}
							taskList.notify();
						}
					}
					work = null;
					sleep(10);
				} else if(this.state == RESTART) {
					work.setNextexectime(0);
				}
			} catch(Exception e) {
				LogWriter.error("ThreadPool's WorkerThread doWork_putwork Error " + e);
			}
		}

		public Work getWork() {
			return this.work;
		}

		public int getNumber() {
			return this.number;
		}

		/**
		 * 取得当前执行任务的累计工作时间
		 * @return long
		 */
		public long getWorkTime() {
			if(this.currentworktime > 0)
				return this.worktime + (new Date().getTime() - this.currentworktime);
			else
				return this.worktime;
		}

		public long getCurrentworktime() {
			return currentworktime;
		}

		public long getCreateTime() {
			return this.createtime;
		}

		public int getRunningState() {
			return this.state;
		}
	}

	/**
	 * 定义一个内部类作为检查线程，负责将任务队列中即将到期的任务移入缓存
	 */
	public static class CheckerThread extends Thread {
		final  ThreadPool owner;
		boolean running;
		Work work;

		public CheckerThread(ThreadPool owner) {
			this.owner = owner;
			running = true;
		}

		/**
		 * Holds the taskList lock while it takes the head and either moves it to the buffer or
		 * appends it back to the tail, so the list rotates one task per pass; the lock is released
		 * during the 10 ms sleep.
		 */
		public void run() {

			while (running) {
				try {

					synchronized (taskList) {
						if (taskList == null) return;
						while (taskList.size() == 0) {
							try {
								taskList.wait();
								if(running)
									continue;
								else
									return;
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						work = (Work) taskList.removeFirst();
						if (work == null) {
							continue;
						}

						//将任务放入缓存或任务列表中
						//预取时间内到期的任务放入缓存，否则放回任务队列

						Date now = new Date();
						// With the default 10000 ms window, a task due in 8000 ms is moved, and an
						// overdue task gives a negative difference and is moved too; a task at -1
						// always goes back to taskList.
						if (work.getNextexectime() - now.getTime() <= bufferTime && work.getNextexectime() != -1) {
							synchronized(taskBufferList) {
								if(taskBufferList == null) return;
								// Priority 2 tasks take the second place so the current head of
								// the buffer is not displaced.
								if(work.getPriority() == 2) {
									int n = 0;
									if(taskBufferList.size() > 0) n = 1;
									taskBufferList.add(n,work);
								} else {
									taskBufferList.add(work);
								}
								taskBufferList.notify();
							}
						} else {
							taskList.add(work);
							taskList.notify();
						}
					}
					

					sleep(10);
				} catch (Exception e) {
					LogWriter.error("ThreadPool's CheckerThread run Error " + e);
				}
			}
		}
	}

	public int getMaxPools() {
		return maxPools;
	}
	public int getMinPools() {
		return minPools;
	}
	public long getCheckThreadPeriod() {
		return checkThreadPeriod;
	}
	public int getTotalThreadCount() {
		return totalThreadCount;
	}
	public int getFreeThreadCount() {
		return freeThreadCount;
	}
	/**
	 * Returns the live shared list, not a copy; the pool itself only touches it while holding its
	 * lock.
	 */
	public LinkedList getTaskList() {
		return taskList;
	}
	public LinkedList getTaskBufferList() {
		return taskBufferList;
	}
	public ArrayList getWorkThreadList() {
		return workThreadList;
	}
	public String getStartTime() {
		return starttime;
	}
	public String getLastCheckTime() {
		return lastchecktime;
	}
	public int getWorkexeccount() {
		return workexeccount;
	}
	public HashMap getHM_HOUR() {
		return HM_HOUR;
	}
	public long getBufferTime() {
		return bufferTime;
	}

	public static void main(String arg) {
	}
}
