/*
 * Keeps a list of tasks scheduled through runDelayed so they can be cancelled together or made to
 * run at once. Each task adds itself through onStarted and removes itself on completion; all of
 * this happens under one lock.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DelayedTaskRunner {
	private final Object lock = new Object();
	private List<DelayedTask> tasks = new ArrayList<DelayedTask>();
	private boolean running = false;
	private DelayedTask.TaskListener taskListener = new DelayedTask.TaskListener() {				
		@Override
		public void onStarted(DelayedTask task) {
			synchronized (lock) {
				tasks.add(task);
			}
		}

		@Override
		public void onCompleted(DelayedTask task) {
			synchronized (lock) {
				// During runNow, the loop's iterator removes each task itself, so the list is not
				// changed behind that iterator.
				if (running == false) {
					task.dispose();
					tasks.remove(task);
				}
			}
		}
	};

	public void cancel() {
		synchronized (lock) {
			Iterator<DelayedTask> iterator = tasks.iterator();
			while (iterator.hasNext()) {
				DelayedTask task = iterator.next();
				task.dispose();
				iterator.remove();
			}
		}		
	}
	
	public boolean isEmpty() {
		return tasks.isEmpty();
	}
	
	public void runDelayed(Runnable runnable, long delayMs) {
		DelayedTask task = new DelayedTask(runnable, taskListener);
		task.schedule(delayMs);
	}

	/**
	 * Disposes each pending delay before running the task so it cannot fire again later. start is
	 * called while the lock is held, and the reentrant onCompleted callback sees running set to
	 * true.
	 */
	public void runNow() {
		synchronized (lock) {
			running  = true;
			Iterator<DelayedTask> iterator = tasks.iterator();
			while (iterator.hasNext()) {
				DelayedTask task = iterator.next();
				task.dispose();
				task.start();
				iterator.remove();
			}
			running  = false;
		}
	}
}
