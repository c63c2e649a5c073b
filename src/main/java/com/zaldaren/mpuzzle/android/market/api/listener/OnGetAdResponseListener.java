/*
 * Handles an ad-products response: it starts a background task that downloads each ad's pack icon,
 * then reports readiness or failure to a wrapped listener. Ready responses are tagged with whether
 * they came from a popup request. The task reports back to this object rather than to the wrapped
 * listener, so every result passes through adPacksReady or adPacksDownloadFailed here. Those
 * methods forward only when the wrapped listener is non-null and reports itself enabled.
 */
package com.zaldaren.mpuzzle.android.market.api.listener;

import android.os.AsyncTask;

import com.zaldaren.mpuzzle.android.market.api.data.AdProduct;
import com.zaldaren.mpuzzle.android.market.api.responses.AdProductsResponse;
import com.zaldaren.mpuzzle.android.market.api.responses.IAdResponseListener;
import com.zaldaren.utils.tasks.listeners.OnJsonObjectResponseListener;

public class OnGetAdResponseListener implements IAdResponseListener, OnJsonObjectResponseListener<AdProductsResponse> {

    IAdResponseListener mRespontListener = null;
	private boolean mIsPopupListener = false;

    public OnGetAdResponseListener(IAdResponseListener listener) {
        mRespontListener = listener;
    }

	/**
	 * The popup flag is copied onto each ready response so the receiver can tell popup requests
	 * apart; the one-argument constructor leaves it false.
	 */
	public OnGetAdResponseListener(IAdResponseListener listener, boolean isPopupListener) {
		mRespontListener = listener;
		mIsPopupListener = isPopupListener;
	}

	@Override
    public void onError() {
        if ((mRespontListener != null) && mRespontListener.isListenerEnable()) {
            mRespontListener.adPacksDownloadFailed();
        }
    }

    @Override
    public void onStartRequest() {

    }

    @Override
    public boolean isListenerEnable() {
        return true;
    }

    @Override
    public void onResponse(AdProductsResponse productResponse) {
        // The icon downloads run in doInBackground, off the main thread; the result comes back
        // through onPostExecute on the main thread.
        new IconsDownloaderAsyncTask(this, productResponse)
                .execute();
    }

    @Override
    public void adPacksReady(AdProductsResponse products) {
        if ((mRespontListener != null) && mRespontListener.isListenerEnable()) {
			products.setPopupAdRequest(mIsPopupListener);
            mRespontListener.adPacksReady(products);
        }
    }

    @Override
    public void adPacksDownloadFailed() {
        if ((mRespontListener != null) && mRespontListener.isListenerEnable()) {
            mRespontListener.adPacksDownloadFailed();
        }
    }

    class IconsDownloaderAsyncTask  extends AsyncTask<Void, Void, AdProductsResponse> {
        IAdResponseListener mRespontListener = null;

        AdProductsResponse mProductResponse = null;

        public IconsDownloaderAsyncTask(IAdResponseListener listener, AdProductsResponse productResponse) {
            mRespontListener = listener;
            mProductResponse = productResponse;
        }

        @Override
        protected AdProductsResponse doInBackground(Void... voids) {
            AdProductsResponse response = mProductResponse;
            for (AdProduct product : response.getAdProducts()) {
                product.downloadPackIcon();
            }

            return response;
        }

        @Override
        protected void onPostExecute(AdProductsResponse listProductResponse) {
            super.onPostExecute(listProductResponse);
            if (mRespontListener != null) {

                // isProductsReady is checked only after every icon download, so a response whose
                // products are not ready is reported as a failure.
                if (listProductResponse.isProductsReady()) {
                    mRespontListener.adPacksReady(listProductResponse);
                } else {
                    mRespontListener.adPacksDownloadFailed();
                }
            }
        }
    }
}
