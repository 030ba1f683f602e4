/*
 * Test helpers that poll a condition until a deadline and look up a work by id in the pool's task
 * list and then in its buffer.
 */
package com.ds.threadpool;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 测试用：等待条件成立，查找队列中的任务
 */
class Waits {

	interface Condition {
		boolean holds();
	}

	/**
	 * 每100毫秒检查一次，最多等待seconds秒
	 */
	static boolean waitFor(Condition condition, int seconds) throws InterruptedException {
		// Returns false only after the deadline passes with the condition still false; a condition
		// already true returns at once without sleeping.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end)
				return false;
			Thread.sleep(100);
		}
		return true;
	}

	/**
	 * 在任务队列和缓存中查找任务，没有时返回null
	 */
	static Work queued(String workid) {
		LinkedList[] lists = { ThreadPool.getInstance().getTaskList(), ThreadPool.getInstance().getTaskBufferList() };
		for (int i = 0; i < lists.length; i++) {
			// Each list is iterated while holding its monitor, and the first match wins, so the
			// task list is searched before the buffer.
			synchronized (lists[i]) {
				for (Iterator it = lists[i].iterator(); it.hasNext();) {
					Work work = (Work) it.next();
					if (workid.equals(work.getWorkid()))
						return work;
				}
			}
		}
		return null;
	}
}
