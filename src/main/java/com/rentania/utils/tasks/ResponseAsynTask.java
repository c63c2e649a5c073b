/*
 * Runs an HTTP request in the background and delivers the response body as a string to an optional
 * OnResponseListener. doInBackground returns the first successful response, and onPostExecute
 * sends a non-null result to onResponse and a null one to onError.
 */
package com.rentania.utils.tasks;

import android.os.AsyncTask;

import com.rentania.logging.Logger;
import com.rentania.utils.server.ServerUtils;
import com.rentania.utils.tasks.listeners.OnResponseListener;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;

public class ResponseAsynTask extends AsyncTask<HttpUriRequest, Void, String>{
	private OnResponseListener mResponseListener = null;
	
	public ResponseAsynTask() {
	}
	
	public ResponseAsynTask(OnResponseListener pResponseListener) {
		mResponseListener = pResponseListener;
	}

	@Override
	protected String doInBackground(HttpUriRequest... pParams) {
		// Each request is tried in turn, and the first one that succeeds ends the loop; a protocol
		// or IO failure is logged and the next request is tried.
		for (HttpUriRequest httpUriRequest : pParams) {
			try {
				if (mResponseListener != null) {
					// Runs on the background thread and is called again for each retry.
					mResponseListener.onStartRequest();
				}
				return ServerUtils.getHttpResponseAsString(httpUriRequest);
			} catch (ClientProtocolException e) {
				Logger.e(e);
			} catch (IOException e) {
				Logger.e(e);
			}
		
		}
		
		// Reached when there are no requests or every one failed, which leads to onError.
		return null;
	}
	
	@Override
	protected void onPostExecute(String pResult) {
		super.onPostExecute(pResult);
		
		Logger.d("onPostExecute pResult = %s", pResult);
		
		if(mResponseListener == null){
			return;
		}
		
		if(pResult != null){
			mResponseListener.onResponse(pResult);
		}
		else{
			mResponseListener.onError();
		}
	}
	
}
