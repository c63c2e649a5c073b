/*
 * Wraps a Runnable that runs on the Android main thread after a delay, or at once when the delay
 * is zero. An optional listener is told when the task is scheduled and after it runs. dispose
 * cancels a delayed run that is still pending; DelayedTaskRunner uses the listener to track
 * pending tasks.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DelayedTask {
	public interface TaskListener {
		void onStarted(DelayedTask task);
		void onCompleted(DelayedTask task);
	}
	
	private Runnable task;
	private Disposable disposable;
	private TaskListener listener;
	public DelayedTask(Runnable runnable) {
		task = runnable;
	}
	
	public DelayedTask(Runnable runnable, TaskListener taskListener) {
		this(runnable);
		this.listener = taskListener;
	}

	void dispose() {
		if (disposable != null)
			disposable.dispose();		
	}
	
	void schedule(long delayMs) {
		if (listener != null) {
			// onStarted fires before any run, so the runner has the task in its list even when the
			// delay is zero.
			listener.onStarted(this);
		}
		
		if (delayMs == 0) {
			start();
			return;
		}
		
		disposable = Completable.complete()
				.delay(delayMs, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
				.subscribe(this::start);
	}
	
	public void start() {
		try {
			task.run();
			if (listener != null) {
				listener.onCompleted(this);
			}
		} catch (PendingNotStartedException e) {
			
		}
	}

}
