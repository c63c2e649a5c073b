/*
 * Lets a task take two typed arguments. execute wraps them in a TwoParams, the final
 * doInBackground and onPostExecute unpack them, and subclasses implement the two-argument
 * versions.
 */
package com.zaldaren.utils.tasks;

import android.os.AsyncTask;

public abstract class TwoParamsAsyncTask<FisrtParam, SecondParam, Progress, Result> extends ParamsAsyncTask<TwoParams<FisrtParam, SecondParam>, Progress, Result> {

	@Override
	protected final Result doInBackground(TwoParams<FisrtParam, SecondParam>... pParams) {
		// The super call records the params so the parent's onPostExecute can pass them back; only
		// the first pair is used.
		super.doInBackground(pParams);
		return doInBackground(pParams[0].getFirst(), pParams[0].getSecond());
	}
	
	protected abstract Result doInBackground(FisrtParam pParamFirst, SecondParam pParamSecond);
	
	public final AsyncTask<TwoParams<FisrtParam, SecondParam>, Progress, Result> execute(FisrtParam pParamFirst, SecondParam pParamSecond) {
		return super.execute(new TwoParams<FisrtParam, SecondParam>(pParamFirst, pParamSecond));
	}
	
	@Override
	protected final void onPostExecute(Result pResult, TwoParams<FisrtParam, SecondParam>... pParams) {
		// The subclass callback runs before the parent's, which is empty.
		onPostExecute(pResult, pParams[0].getFirst(), pParams[0].getSecond());
		super.onPostExecute(pResult, pParams);
	}
	
	protected abstract void onPostExecute(Result result, FisrtParam pParamFirst, SecondParam pParamSecond);
}
