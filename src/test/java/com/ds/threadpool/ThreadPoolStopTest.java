/*
 * Checks that stopAllThreads ends every pool worker and every checker thread and leaves the task
 * list and buffer empty. It submits up to ten one-second works until the pool has at least two
 * threads, waits until all of them are idle, and collects the threads before stopping so it can
 * join each one afterwards.
 */
package com.ds.threadpool;

import static com.ds.threadpool.Waits.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * 关闭线程池(在自己的JVM中运行)
 */
public class ThreadPoolStopTest {

	@Test
	public void stopEndsEveryIdleWorkerAndChecker() throws Exception {
		final ThreadPool pool = ThreadPool.getInstance();
		for (int i = 0; pool.getTotalThreadCount() < 2 && i < 10; i++) {
			ParWork work = new ParWork() {
				public void doWork() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
				}
			};
			work.setWorkid("w" + i);
			work.setCycle(ParWork.C_SystemStart, "");
			pool.run(work);
			Thread.sleep(100);
		}
		assertTrue(pool.getTotalThreadCount() >= 2);
		assertTrue(waitFor(() -> pool.getFreeThreadCount() == pool.getTotalThreadCount()
				&& pool.getTaskList().isEmpty() && pool.getTaskBufferList().isEmpty(), 30));

		// Checker threads are picked out by type from all live threads in the JVM.
		List threads = new ArrayList(pool.getWorkThreadList());
		for (Iterator it = Thread.getAllStackTraces().keySet().iterator(); it.hasNext();) {
			Object t = it.next();
			if (t instanceof ThreadPool.CheckerThread)
				threads.add(t);
		}
		pool.stopAllThreads();
		for (Iterator it = threads.iterator(); it.hasNext();) {
			Thread t = (Thread) it.next();
			// Each thread gets up to ten seconds to end before it is reported as still alive.
			t.join(10000);
			assertFalse(t.getName() + " still alive", t.isAlive());
		}
		assertTrue(pool.getTaskList().isEmpty());
		assertTrue(pool.getTaskBufferList().isEmpty());
	}
}
