/*
 * Narrows AsyncTask to a result-only task: doWork runs on the background thread and onTaskResult
 * receives its value on the main thread. Both AsyncTask hooks are final, so subclasses cannot skip
 * that hand-off.
 */
package com.zaldaren.utils;

import android.os.AsyncTask;

public abstract class SimpleAsyncTask<TaskResult> extends AsyncTask<Void, Void, TaskResult> {

	@Override
	protected final TaskResult doInBackground(Void... params) {
		return doWork();
	}

	protected abstract TaskResult doWork();

	protected abstract void onTaskResult(TaskResult taskResult);

	@Override
	protected final void onPostExecute(TaskResult taskResult) {
		super.onPostExecute(taskResult);
		onTaskResult(taskResult);
	}

	/**
	 * The task is not returned, so callers cannot cancel it or wait for it.
	 */
	public static void start(final Runnable runnable) {
		new SimpleAsyncTask<Void>() {
			@Override
			protected Void doWork() {
				runnable.run();
				return null;
			}

			@Override
			protected void onTaskResult(Void taskResult) {
			}
		}.execute();
	}
}
