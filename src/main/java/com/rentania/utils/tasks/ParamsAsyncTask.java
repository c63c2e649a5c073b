/*
 * Stores the arguments given to doInBackground so onPostExecute can pass them, with the result, to
 * an overload subclasses override.
 */
package com.rentania.utils.tasks;

import android.os.AsyncTask;

public abstract class ParamsAsyncTask<I, P, O> extends AsyncTask<I, P, O> {

    private I[] lastParams;

    @Override
    protected O doInBackground(I... pParams) {
        // Subclasses must call this super method first, or lastParams stays null.
        lastParams = pParams;
        return null;
    }

    @Override
    protected void onPostExecute(O pResult) {
        super.onPostExecute(pResult);
        onPostExecute(pResult, lastParams);
    }

    protected void onPostExecute(O pResult, I... pParams) {

    }
}
