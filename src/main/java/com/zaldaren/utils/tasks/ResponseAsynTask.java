/*
 * Runs HTTP requests off the main thread and hands the response text, or a failure, to an optional
 * listener when done.
 */
package com.zaldaren.utils.tasks;

import android.os.AsyncTask;

import com.zaldaren.logging.Logger;
import com.zaldaren.utils.server.ServerUtils;
import com.zaldaren.utils.tasks.listeners.OnResponseListener;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;

public class ResponseAsynTask extends AsyncTask<HttpUriRequest, Void, String> {
	private OnResponseListener mResponseListener = null;

	public ResponseAsynTask() {
		super();
	}
	
	public ResponseAsynTask(OnResponseListener pListener) {
		super();
		mResponseListener = pListener;
	}

	@Override
	protected String doInBackground(HttpUriRequest... pParams) {

		// Requests are tried in order and the first that returns wins. One that throws is logged
		// and the next is tried, and onStartRequest fires before each attempt. With no requests,
		// or all failing, the result is null.
		for (HttpUriRequest httpUriRequest : pParams) {
			try {
				if (mResponseListener != null)
					mResponseListener.onStartRequest();
				return ServerUtils.getHttpResponseAsString(httpUriRequest);
			} catch (ClientProtocolException e) {
				Logger.e(e);
			} catch (IOException e) {
				Logger.e(e);
			}
		}

		return null;
	}

	@Override
	protected void onPostExecute(String pResult) {
		super.onPostExecute(pResult);
		Logger.d("onPostExecute pResult = %s", pResult);
		// A null result, meaning no request succeeded, reaches the listener as onError.
		if (mResponseListener != null) {
			if (pResult != null)
				mResponseListener.onResponse(pResult);
			else
				mResponseListener.onError();
		}
	}

}
