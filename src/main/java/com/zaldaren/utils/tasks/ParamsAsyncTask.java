package com.zaldaren.utils.tasks;

import android.os.AsyncTask;

/*
 * Unlike AsyncTask has onPostExecute with params, which may be convenient,
 * if, for example, want execut two async tasks with same data
 * in diffrent class (need params), and doInBackground method -- the same
 */
public abstract class ParamsAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
	
    private Params[] lastParams;

	@Override
	protected Result doInBackground(Params... pParams) {
		// Keeps the params so the main-thread onPostExecute can pass them on. Subclasses that
		// override this must call super.
		lastParams = pParams;
		return null;
	}
	
	

	@Override
	protected void onPostExecute(Result pResult) {
		super.onPostExecute(pResult);
		onPostExecute(pResult, lastParams);
	}
	
	/**
	 * Hook run after the result arrives. It does nothing by default.
	 */
	protected void onPostExecute(Result result, Params... params) {
		
	}

}
