/*
 * Checks that a TimeOutThread throws the exception it was given once its 500 ms timeout passes,
 * and throws nothing when it is cancelled right after it starts.
 */
package com.ds.threadpool;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class TimeOutThreadTest {

	private static Throwable runAndCatch(TimeOutThread t, boolean cancel) throws InterruptedException {
		final Throwable[] thrown = new Throwable[1];
		// The exception escapes the thread's run, so a handler records it; join waits up to 30
		// seconds before the result is read.
		t.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
		t.start();
		if (cancel)
			t.cancel();
		t.join(30000);
		return thrown[0];
	}

	@Test
	public void throwsItsExceptionAfterTheTimeoutUnlessCancelled() throws Exception {
		TimeOutException timeout = new TimeOutException("超时");
		assertSame(timeout, runAndCatch(new TimeOutThread(500, timeout), false));
		assertNull(runAndCatch(new TimeOutThread(500, new TimeOutException("超时")), true));
	}
}
