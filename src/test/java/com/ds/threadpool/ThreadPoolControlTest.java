/*
 * Exercises the singleton pool shrunk to one worker. One test shows that a work given priority 1
 * jumps ahead of a work already waiting in the buffer. The other drives a running work through
 * pause, continue, restart and stop with setThreadState while the work polls checkState. Both
 * tests share the pool, so the single-worker limit set before the class holds for both.
 */
package com.ds.threadpool;

import static com.ds.threadpool.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 只有一个工作线程的线程池：优先级和运行中任务的控制
 */
public class ThreadPoolControlTest {

	private static final ThreadPool pool = ThreadPool.getInstance();

	/**
	 * The limit is set before any test runs, so one busy work holds up every later work, which the
	 * priority test relies on.
	 */
	@BeforeClass
	public static void oneWorker() {
		ThreadPool.setMaxPools(1);
	}

	/**
	 * Appends its id to a shared list when run; the system-start cycle makes it eligible at once.
	 */
	static class Recorder extends ParWork {
		final List order;

		Recorder(String id, List order) {
			this.order = order;
			setWorkid(id);
			setCycle(C_SystemStart, "");
		}

		public void doWork() {
			order.add(getWorkid());
		}
	}

	@Test
	public void priorityWorkGoesToTheFrontOfTheBuffer() throws Exception {
		final CountDownLatch started = new CountDownLatch(1);
		final CountDownLatch release = new CountDownLatch(1);
		List order = Collections.synchronizedList(new ArrayList());
		Recorder blocker = new Recorder("blocker", order) {
			public void doWork() {
				started.countDown();
				try {
					release.await(30, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
			}
		};
		// The blocker occupies the only worker, so normal must wait; waiting until normal is the
		// buffer's sole entry ensures urgent arrives after it.
		pool.run(blocker);
		assertTrue(started.await(30, TimeUnit.SECONDS));
		pool.run(new Recorder("normal", order));
		assertTrue(waitFor(() -> Waits.queued("normal") != null && pool.getTaskBufferList().size() == 1, 30));
		Recorder urgent = new Recorder("urgent", order);
		urgent.setPriority(1);
		// Once the blocker is released, the worker must take urgent before normal, which shows
		// that priority placed urgent at the front.
		pool.run(urgent);
		release.countDown();
		assertTrue(waitFor(() -> order.size() == 2, 30));
		assertEquals(Arrays.asList(new String[] { "urgent", "normal" }), order);
	}

	@Test
	public void pauseContinueRestartAndStopARunningWork() throws Exception {
		final AtomicInteger starts = new AtomicInteger();
		final AtomicInteger ticks = new AtomicInteger();
		final ParWork work = new ParWork() {
			public void doWork() {
				starts.incrementAndGet();
				// Runs for up to a minute, counting a tick every 20 ms, and returns on RESTART or
				// STOP; ticks stop while the work is paused, so the pause takes hold in
				// checkState.
				long end = System.currentTimeMillis() + 60000;
				while (System.currentTimeMillis() < end) {
					ticks.incrementAndGet();
					int state = checkState();
					if (state == ThreadPool.RESTART || state == ThreadPool.STOP)
						return;
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		work.setWorkid("controlled");
		// A ten-minute cycle keeps a second scheduled run out of the test's time window.
		work.setCycle(ParWork.C_PerMinute, "10");
		pool.run(work);
		assertTrue(waitFor(() -> ticks.get() > 0, 30));
		ThreadPool.WorkerThread worker = null;
		// Finds the worker thread running this work, because setThreadState needs that worker's
		// number together with the work id.
		for (Iterator it = pool.getWorkThreadList().iterator(); it.hasNext();) {
			ThreadPool.WorkerThread w = (ThreadPool.WorkerThread) it.next();
			if (w.getWork() == work)
				worker = w;
		}
		int number = worker.getNumber();
		// A wrong worker number or a wrong id must be rejected.
		assertFalse(pool.setThreadState(number + 1, "controlled", ThreadPool.PAUSE));
		assertFalse(pool.setThreadState(number, "other", ThreadPool.PAUSE));

		assertTrue(pool.setThreadState(number, "controlled", ThreadPool.PAUSE));
		// After one second for the pause to settle, the tick count must stay unchanged over the
		// next second.
		Thread.sleep(1000);
		final int paused = ticks.get();
		Thread.sleep(1000);
		assertEquals(paused, ticks.get());
		assertEquals(ThreadPool.PAUSE, worker.getRunningState());

		assertTrue(pool.setThreadState(number, "controlled", ThreadPool.CONTINUE));
		assertTrue(waitFor(() -> ticks.get() > paused, 30));

		// Restart ends the current doWork and runs it again without counting a finished run, so
		// starts becomes 2 while execsum stays 0; stop then ends it and counts one run.
		assertTrue(pool.setThreadState(number, "controlled", ThreadPool.RESTART));
		assertTrue(waitFor(() -> starts.get() == 2, 30));
		assertEquals(0, work.getExecsum());

		assertTrue(pool.setThreadState(number, "controlled", ThreadPool.STOP));
		assertTrue(waitFor(() -> work.getExecsum() == 1, 30));
		assertEquals(2, starts.get());
		// Removes the work so its ten-minute cycle cannot bring it back into the shared pool.
		pool.remove("controlled");
	}
}
