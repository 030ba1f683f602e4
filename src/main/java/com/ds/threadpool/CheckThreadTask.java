/*
 * Timer task that hands each run to its pool's checkAllThreads.
 */
package com.ds.threadpool;

import java.util.TimerTask;

/**
 * 定时检查线程池中的线程，替换已终止的线程
 */
public class CheckThreadTask extends TimerTask {

	private ThreadPool pool;

	public CheckThreadTask(ThreadPool pool) {
		this.pool = pool;
	}

	public void run() {
		pool.checkAllThreads();
	}
}
