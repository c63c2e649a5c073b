/*
 * Lets subclasses write doInBackground and onPostExecute with two typed arguments instead of an
 * array. The two-argument execute wraps them in a TwoParams, the final overrides unpack them, and
 * the base class keeps the array for the post-execute step.
 */
package com.rentania.utils.tasks;

import android.os.AsyncTask;

public abstract class TwoParamsAsyncTask<FisrtParam, SecondParam, Progress, Result >
		extends ParamsAsyncTask<TwoParams<FisrtParam, SecondParam>, Progress, Result> {

	@Override
	protected final Result doInBackground(
			TwoParams<FisrtParam, SecondParam>... pParams) {
		super.doInBackground(pParams);
		// Only the first pair is used, and an empty array throws.
		return doInBackground(pParams[0].getFirst(), pParams[0].getSecond());
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Result pResult, TwoParams<FisrtParam, SecondParam>... pParams) {
		// The two-argument hook runs before the base overload, which does nothing here.
		onPostExecute(pResult, pParams[0].getFirst(), pParams[0].getSecond());
		super.onPostExecute(pResult, pParams);
	}

	public final AsyncTask<TwoParams<FisrtParam, SecondParam>, Progress, Result> execute(
			FisrtParam pFirst, SecondParam pSecond) {
		TwoParams<FisrtParam, SecondParam> params = new TwoParams<FisrtParam, SecondParam>(
				pFirst, pSecond);
		return super.execute(params);
	}

	protected abstract Result doInBackground(FisrtParam pFirst,
			SecondParam pSecond);

	protected abstract void onPostExecute(Result pResult, FisrtParam pFirst,
			SecondParam pSecond);
}
