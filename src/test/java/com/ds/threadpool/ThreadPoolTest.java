/*
 * Drives the shared singleton pool through scheduling, refusal, removal and thread checking, with
 * distinct work ids so tests cannot collide in the queues. Waits.waitFor polls for asynchronous
 * outcomes, and Waits.queued looks a work up in the task list or buffer. Tests remove their
 * recurring works at the end so those works stop running.
 */
package com.ds.threadpool;

import static com.ds.threadpool.Waits.queued;
import static com.ds.threadpool.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ds.common.util.DateFormat;

import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * 线程池的调度、拒绝、删除和线程检查(各任务id不同，共用一个线程池)
 */
public class ThreadPoolTest {

	private static final ThreadPool pool = ThreadPool.getInstance();

	/**
	 * Builds a plain ParWork whose id doubles as its name; its doWork is not overridden.
	 */
	private static ParWork work(String id, int cycleType, String cycleTime) {
		ParWork work = new ParWork();
		work.setWorkid(id);
		work.setWorkname(id);
		work.setCycle(cycleType, cycleTime);
		return work;
	}

	@Test
	public void demoWorkRunsEachPeriod() throws Exception {
		final TestWork work = new TestWork("demo");
		work.setPeriod(1);
		pool.run(work);
		// Period 1 must yield at least two runs. The hourly counts in HM_HOUR must then add up to
		// the pool's total run count, which includes other tests' runs, so the total is only
		// checked to be at least 2.
		assertTrue(waitFor(() -> work.getExecsum() >= 2, 30));
		assertFalse("".equals(work.getLastexectime()));
		assertTrue(work.getLastexectime_long() > 0);
		pool.remove("demo");

		int perHour = 0;
		for (Iterator it = pool.getHM_HOUR().values().iterator(); it.hasNext();)
			perHour += ((Integer) it.next()).intValue();
		assertEquals(pool.getWorkexeccount(), perHour);
		assertTrue(pool.getWorkexeccount() >= 2);
	}

	@Test
	public void afterWorkRunsEachTimeItsWorkHasRunAndExecnumberCapsRuns() throws Exception {
		final ParWork after = work("after", ParWork.C_AfterWork, "main");
		pool.run(after);
		// An after work added alone never runs; it waits for the work whose id is its cycle time.
		Thread.sleep(2000);
		assertEquals(0, after.getExecsum());

		final ParWork main = work("main", ParWork.C_PerSecend, "1");
		// Execnumber 2 caps main at two runs, each followed by one run of after; the extra three
		// seconds confirm that neither runs again and that main has left the queues.
		main.setExecnumber(2);
		pool.run(main);
		assertTrue(waitFor(() -> main.getExecsum() == 2 && after.getExecsum() == 2, 30));
		Thread.sleep(3000);
		assertEquals(2, main.getExecsum());
		assertEquals(2, after.getExecsum());
		assertNull(queued("main"));
		pool.remove("after");
	}

	@Test
	public void appointedAndSystemStartWorksRunOnce() throws Exception {
		// Two seconds ahead, in the format an appointed cycle parses; both works must run exactly
		// once and then leave the queues.
		String soon = DateFormat.formatDate(new Date(System.currentTimeMillis() + 2000), "yyyy-MM-dd HH:mm:ss");
		final ParWork appointed = work("appointed", ParWork.C_AppointDateTime, soon);
		final ParWork start = work("start", ParWork.C_SystemStart, "");
		pool.run(appointed);
		pool.run(start);
		assertTrue(waitFor(() -> appointed.getExecsum() == 1 && start.getExecsum() == 1, 30));
		Thread.sleep(3000);
		assertEquals(1, appointed.getExecsum());
		assertEquals(1, start.getExecsum());
		assertNull(queued("appointed"));
		assertNull(queued("start"));
	}

	@Test
	public void firstDelayHoldsTheFirstRunBack() throws Exception {
		final ParWork delayed = work("delayed", ParWork.C_PerMinute, "10");
		// Three seconds of first delay must keep the first run at least 2000 ms after the work was
		// added.
		delayed.setFirstdelay(3);
		long added = System.currentTimeMillis();
		pool.run(delayed);
		assertTrue(waitFor(() -> delayed.getExecsum() == 1, 30));
		assertTrue(delayed.getLastexectime_long() - added >= 2000);
		pool.remove("delayed");
	}

	@Test
	public void worksWithoutATimeOrWithATakenIdAreRefused() throws Exception {
		ParWork first = work("dup", ParWork.C_PerMinute, "10");
		// The minute-long first delay keeps the first dup queued rather than running, so the
		// second work with the same id is refused.
		first.setFirstdelay(60);
		ParWork second = work("dup", ParWork.C_PerSecend, "1");
		ParWork badDay = work("badDay", ParWork.C_PerDay, "1:2");
		ParWork past = work("past", ParWork.C_AppointDateTime, "2020-01-01 00:00:00");
		// Even with an empty per-second count this work is expected to run exactly once and then
		// leave the queues, while badDay and past never run.
		final ParWork empty = work("empty", ParWork.C_PerSecend, "");
		pool.run(first);
		pool.run(second);
		pool.run(badDay);
		pool.run(past);
		pool.run(empty);

		assertTrue(waitFor(() -> empty.getExecsum() == 1, 30));
		Thread.sleep(3000);
		assertEquals(1, empty.getExecsum());
		assertNull(queued("empty"));
		assertEquals(0, second.getExecsum() + badDay.getExecsum() + past.getExecsum());
		assertTrue(waitFor(() -> queued("dup") != null, 30));
		// The refused duplicate must not replace the first: the same instance stays queued.
		assertSame(first, queued("dup"));
		assertNull(queued("badDay"));
		assertNull(queued("past"));
		assertTrue(pool.remove("dup"));

		// 检查线程移动队列中的任务时连续加入的任务：不出错，同一id只排队一次
		for (int i = 0; i < 2000; i++)
			pool.run(work("many" + i % 1000, ParWork.C_AppointDateTime, "2099-01-01 00:00:00"));
		// Each of the 1000 ids was added twice, yet one remove must report success and clear the
		// id from both lists.
		for (int i = 0; i < 1000; i++) {
			assertTrue(pool.remove("many" + i));
			assertNull(queued("many" + i));
		}
	}

	@Test
	public void removeTakesOutAWaitingWorkAndDropsARunningOne() throws Exception {
		// The three-second delay keeps the work queued long enough for remove to take it out and
		// return true.
		final ParWork waiting = work("waiting", ParWork.C_PerSecend, "1");
		waiting.setFirstdelay(3);
		pool.run(waiting);
		assertTrue(waitFor(() -> queued("waiting") != null, 30));
		assertTrue(pool.remove("waiting"));
		assertNull(queued("waiting"));

		final CountDownLatch started = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		ParWork running = new ParWork() {
			public void doWork() {
				started.countDown();
				try {
					release.await(30, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		};
		running.setWorkid("running");
		running.setPeriod(1);
		pool.run(running);
		assertTrue(started.await(30, TimeUnit.SECONDS));
		// Removing a running work returns false; the run still finishes but the work is not queued
		// again, so period 1 yields only one run.
		assertFalse(pool.remove("running"));
		release.countDown();
		Thread.sleep(4000);
		assertEquals(1, running.getExecsum());
		assertNull(queued("running"));
		// The waiting work removed earlier must never have run.
		assertEquals(0, waiting.getExecsum());
	}

	/**
	 * Counts the pool's worker threads that have already ended.
	 */
	private static int deadWorkers() {
		int dead = 0;
		for (Iterator it = pool.getWorkThreadList().iterator(); it.hasNext();)
			if (!((Thread) it.next()).isAlive())
				dead++;
		return dead;
	}

	@Test
	public void checkReplacesADeadWorkerAndOtherWorksGoOn() throws Exception {
		// 定时器在线程池启动时即做第一次检查
		assertTrue(waitFor(() -> !"".equals(pool.getLastCheckTime()), 30));

		// The killer's Error ends the thread that runs it, which leaves a dead worker for the
		// check to replace.
		final ParWork ticking = work("ticking", ParWork.C_PerSecend, "1");
		ParWork killer = new ParWork() {
			public void doWork() {
				throw new Error("worker killed by test");
			}
		};
		killer.setWorkid("killer");
		killer.setCycle(ParWork.C_SystemStart, "");
		pool.run(ticking);
		pool.run(killer);
		int total = pool.getTotalThreadCount();
		assertTrue(waitFor(() -> deadWorkers() > 0, 30));

		// A direct check must replace every dead worker while keeping the thread total and the
		// list size, and the ticking work must keep running afterwards.
		pool.checkAllThreads();
		assertEquals(0, deadWorkers());
		assertEquals(total, pool.getTotalThreadCount());
		assertEquals(total, pool.getWorkThreadList().size());
		final int runs = ticking.getExecsum();
		assertTrue(waitFor(() -> ticking.getExecsum() >= runs + 2, 30));
		pool.remove("ticking");
	}
}
