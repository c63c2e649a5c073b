/*
 * Receives an ad products response, downloads each product's pack icon on a background AsyncTask,
 * and then passes the result on to a wrapped IAdResponseListener. The task reports back through
 * this object's own adPacksReady or adPacksDownloadFailed. Both forward only when the wrapped
 * listener is non-null and enabled. Before forwarding a ready response, it is stamped with the
 * popup flag given at construction. A request error takes the same failure path.
 */
package com.rentania.mpuzzle.android.market.api.listener;

import android.os.AsyncTask;

import com.rentania.mpuzzle.android.market.api.data.AdProduct;
import com.rentania.mpuzzle.android.market.api.responses.AdProductsResponse;
import com.rentania.mpuzzle.android.market.api.responses.IAdResponseListener;
import com.rentania.utils.tasks.listeners.OnJsonObjectResponseListener;

import java.util.List;

public class OnGetAdResponseListener implements OnJsonObjectResponseListener<AdProductsResponse>, IAdResponseListener
{
	IAdResponseListener mRespontListener = null;
	private boolean mIsPopupListener = false;
	
	public OnGetAdResponseListener(IAdResponseListener listener)
	{
		mRespontListener = listener;
	}
	
	public OnGetAdResponseListener(IAdResponseListener listener, boolean popupListener)
	{
		mRespontListener = listener;
		mIsPopupListener = popupListener;
	}

	
	@Override
	public void onResponse(AdProductsResponse pResult) 
	{
		// The task is given this object rather than the wrapped listener, so the enabled check and
		// the popup flag are applied only after the icons are downloaded.
		IconsDownloaderAsyncTask task = new IconsDownloaderAsyncTask(this, pResult);
		task.execute();
	}

	@Override
	public void onStartRequest() 
	{
	}

	@Override
	public void onError() 
	{
		if(mRespontListener != null)
		{
			if(mRespontListener.isListenerEnable())
			{
				mRespontListener.adPacksDownloadFailed();
			}
		}
	}

	@Override
	public void adPacksReady(AdProductsResponse pResult) 
	{
		if(mRespontListener != null)
		{
			if(mRespontListener.isListenerEnable())
			{
				// The popup flag is written onto the response only when it is actually forwarded.
				pResult.setPopupAdRequest(mIsPopupListener);
				mRespontListener.adPacksReady(pResult);
			}
		}
	}

	@Override
	public void adPacksDownloadFailed() 
	{
		if(mRespontListener != null)
		{
			if(mRespontListener.isListenerEnable())
			{
				mRespontListener.adPacksDownloadFailed();
			}
		}
	}
	
	private class IconsDownloaderAsyncTask extends AsyncTask<Void, Void, AdProductsResponse>
	{
		IAdResponseListener mRespontListener = null;
		AdProductsResponse mProductResponse = null;
		public IconsDownloaderAsyncTask(IAdResponseListener listener, AdProductsResponse pProductResponse)
		{
			mRespontListener = listener;
			mProductResponse = pProductResponse;
		}

		@Override
		protected AdProductsResponse doInBackground(Void... pResponses) 
		{
			AdProductsResponse resp =  mProductResponse;
			List<AdProduct> prods = resp.getAdProducts();
			for(AdProduct prod : prods)
			{
				prod.downloadPackIcon();
			}
			return resp;
		}

		@Override
		protected void onPostExecute(AdProductsResponse pResult) 
		{
			super.onPostExecute(pResult);

			if(mRespontListener != null)
			{
				// Success is decided by the response's isProductsReady after every icon download
				// has been attempted, not by the download loop itself.
				if(pResult.isProductsReady())
				{
					mRespontListener.adPacksReady(pResult);
				}
				else
				{
					mRespontListener.adPacksDownloadFailed();
				}
				
			}
		}
	}

	@Override
	public boolean isListenerEnable()
	{
		// This is always true for the wrapper itself; the real enabled check is made against the
		// wrapped listener.
		return true;
	}
}
