/*
 * Unchecked exception carrying only a message, thrown by TimeOutThread on timeout.
 */
package com.ds.threadpool;

public class TimeOutException extends RuntimeException {
	private static final long serialVersionUID = -8078853655388692688L;
	public TimeOutException(String errMessage) {
		super(errMessage);	
	}
	public static void main(String[] args) {
	}
}
