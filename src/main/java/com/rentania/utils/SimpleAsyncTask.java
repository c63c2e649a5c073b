/*
 * An AsyncTask with no parameters or progress. Subclasses compute in doWork on a background thread
 * and receive the result in onTaskResult on the main thread. Final overrides tie these hooks to
 * AsyncTask's own callbacks.
 */
package com.rentania.utils;

import android.os.AsyncTask;

public abstract class SimpleAsyncTask<TaskResult> extends AsyncTask<Void, Void, TaskResult>
{
	/**
	 * Runs the Runnable in the background and discards any result; AsyncTask's threading rules for
	 * execute apply.
	 */
	public static void start(final Runnable runnable)
	{
		final SimpleAsyncTask<Void> task = new SimpleAsyncTask<Void>()
		{

			@Override
			protected Void doWork()
			{
				runnable.run();
				return null;
			}

			@Override
			protected void onTaskResult(Void result)
			{
			}
		};
		task.execute();
	}
	
	protected abstract void onTaskResult(final TaskResult taskResult);
	
	protected abstract TaskResult doWork();
	
	@Override
	protected final TaskResult doInBackground(Void... params)
	{
		return doWork();
	}
	
	@Override
	protected final void onPostExecute(TaskResult result)
	{
		super.onPostExecute(result);
		onTaskResult(result);
	}

}
