/*
 * Runs submitted tasks one at a time, in submission order, on a wrapped Executor. Each Task2 hands
 * the next queued task to the executor when it finishes. As a result, active stays non-null from
 * the first hand-off until the queue drains.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements IdleAwareExecutor {
	private final ArrayDeque<Task2> tasks;
	private final Executor executor;
	private Runnable active;
	final Object lock;

	public SerialExecutor(@NonNull Executor executor) {
		this.executor = executor;
		this.tasks = new ArrayDeque<>();
		this.lock = new Object();
	}

	@Override
	public boolean isIdle() {
		boolean isEmpty;
		synchronized (lock) {
			isEmpty = tasks.isEmpty();
		}
		return isEmpty;
	}

	void scheduleNext() {
		Runnable runnable = this.tasks.poll();
		active = runnable;
		if (runnable != null) {
			executor.execute(runnable);
		}
	}

	@Override
	public void execute(@NonNull Runnable runnable) {
		synchronized (lock) {
			tasks.add(new Task2(this, runnable));
			if (active == null) {
				scheduleNext();
			}
		}
	}

	static class Task2 implements Runnable {
		final SerialExecutor serial;

		final Runnable runnable;

		Task2(@NonNull SerialExecutor serial, @NonNull Runnable runnable) {
			this.serial = serial;
			this.runnable = runnable;
		}

		@Override
		public void run() {
			try {
				this.runnable.run();
			} finally {
				synchronized (serial.lock) {
					serial.scheduleNext();
				}
			}

		}
	}
}
