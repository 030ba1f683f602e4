/*
 * Daemon thread that sleeps timeout milliseconds, then throws the supplied TimeOutException on its
 * own thread unless cancel was called first.
 */
package com.ds.threadpool;

public class TimeOutThread extends Thread {
	// 超时时间(毫秒)
	private long timeout;
	// 是否取消
	private boolean isCanceled = false;
	// 超时异常
	private TimeOutException timeoutException;
	// 构造函数
	public TimeOutThread(long timeout, TimeOutException timeoutErr) {
		this.timeout = timeout;
		this.timeoutException = timeoutErr;
		this.setDaemon(true);
	}

	public synchronized void cancel() {
		isCanceled = true;
	}
	public void run() {
		try {
			sleep(timeout);
			if (!isCanceled)
				throw timeoutException;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public static void main(String[] args) throws Exception{
		TimeOutThread t
		= new TimeOutThread(1000, new TimeOutException("超时"));
		t.start();
		t.cancel();
		Thread.sleep(2000);
		// Called directly, run executes on the main thread: it sleeps 1000 ms, finds the flag set
		// by cancel and returns without throwing.
		t.run();
		t.cancel();
	}
}
