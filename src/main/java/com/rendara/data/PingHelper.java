/*
 * Holds one ping run's state: the host, its result text, its packet loss and the Future of the
 * background task. release stops that task and clears the running flag.
 */
package com.rendara.data;

import java.util.concurrent.Future;

/**
 * State of one ping task: host, result text and packet loss percentage.
 */
public class PingHelper {
	/**
	 * Volatile so that a flag or loss count written on the ping thread is seen by readers on other
	 * threads.
	 */
	private volatile boolean running;
	private String host;
	private Future<?> task;
	private String queue;
	private volatile int lossPkgNum;

	public void setRunning(boolean running) {
		this.running = running;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setTask(Future<?> task) {
		this.task = task;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public int getLossPkgNum() {
		return lossPkgNum;
	}

	public void setLossPkgNum(int lossPkgNum) {
		this.lossPkgNum = lossPkgNum;
	}

	public void release() {
		if (task != null) {
			// cancel(true) interrupts the running task; setting the field to null makes a second
			// release skip the cancel.
			task.cancel(true);
			task = null;
		}
		running = false;
	}
}
