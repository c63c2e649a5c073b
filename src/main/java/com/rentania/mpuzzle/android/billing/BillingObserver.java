/*
 * Sits between the billing system and the rest of the app. It creates the BillingSystem with
 * itself as the listener, forwards lifecycle calls to it, and passes each purchase callback to the
 * registered fragment or coins listeners and then to a BillingFinalizer. onCreate must run before
 * any other method, because the billing system and finalizer are created only there and the other
 * methods use one of them. Pack and set purchases skip the fragment listeners and go straight to
 * the finalizer.
 */
package com.rentania.mpuzzle.android.billing;

import android.content.Intent;

import com.rentania.mpuzzle.android.activities.BillingActivity;
import com.rentania.mpuzzle.android.billing.listeners.CoinsBillingListener;
import com.rentania.mpuzzle.android.billing.listeners.FragmentBillingListener;
import com.rentania.mpuzzle.android.billing.listeners.OverallBillingListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BillingObserver implements OverallBillingListener {

	private BillingActivity mActivity;
	/**
	 * Copy-on-write lists let listeners register or unregister, even from inside a callback, while
	 * a notify loop is iterating; each loop sees the list as it was when the loop began.
	 */
	private List<FragmentBillingListener> mFragmentListenerList = new CopyOnWriteArrayList<>();
	private List<CoinsBillingListener> mCoinsListenerList = new CopyOnWriteArrayList<>();
	private BillingFinalizer mBillingFinalizer;
	private IBillingSystem mBillingSystem;

	public BillingObserver(BillingActivity activity) {
		mActivity = activity;
	}

	public IBillingSystem getBillingSystem() {
		return mBillingSystem;
	}

	public void onCreate() {
		// The billing system gets this observer as its listener, so every purchase it reports
		// comes back through the onBilling methods below.
		mBillingSystem = new BillingSystem(mActivity, this);
		mBillingSystem.onCreate();
		mBillingSystem.restoreSavedPurchased();
		mBillingFinalizer = new BillingFinalizer(mActivity, mBillingSystem);
	}

	public void onResume() {
		mBillingSystem.onResume();
	}

	public void onPause() {
		mBillingSystem.onPause();
	}

	public void onDestroy() {
		mBillingSystem.onDestroy();
	}

	public boolean handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		return mBillingSystem.handleActivityResult(requestCode, resultCode, data);
	}

	public void registerFragmentListener(FragmentBillingListener coreFragment) {
		// Duplicates are not filtered: a listener added twice is called twice per event, and one
		// unregister call removes only one entry.
		mFragmentListenerList.add(coreFragment);
	}

	public void unregisterFragmentListener(FragmentBillingListener coreFragment) {
		mFragmentListenerList.remove(coreFragment);
	}

    public void registerCoinsListener(CoinsBillingListener coreFragment) {
        mCoinsListenerList.add(coreFragment);
    }

    public void unregisterCoinsListener(CoinsBillingListener coreFragment) {
        mCoinsListenerList.remove(coreFragment);
    }


	@Override
	public void onBillingBuyRemoveAd(boolean packWasDownloaded, String key,
			String data) {
        // Fragments are notified before the finalizer acts, so they run before ads are switched
        // off and the purchase state is saved.
        notifyBuyRemoveAd(packWasDownloaded, key, data);
        mBillingFinalizer.onBillingBuyRemoveAd(packWasDownloaded, key, data);
	}

	/**
	 * Fragment listeners see a premium purchase both as an ad removal, with the caller's
	 * packWasDownloaded, and as a premium purchase with true, while the finalizer always receives
	 * false.
	 */
	@Override
	public void onBillingBuyPremium(boolean packWasDownloaded, String key,
			String data) {
        notifyBuyRemoveAd(packWasDownloaded, key, data);
        notifyBuyPremium(key, data);
        mBillingFinalizer.onBillingBuyPremium(false, key, data);
	}

	@Override
	public void onBillingBuySubscribe(String key, String signature, String data, boolean cancelUrl) {
		notifyBuyRemoveSubscribe(key, signature, data, cancelUrl);
		mBillingFinalizer.onBillingBuySubscribe(key, signature, data, cancelUrl);
	}

	@Override
	public void onBillingPurchaseCoinsComplete(String productCode, String orderId, String signature) {
        notifyPurchaseCoinsComplete(productCode, orderId, signature);
	}

	@Override
	public void onBillingBuyPack(String prodCode, String receipt, String signature, boolean mIsPurchased) {
		mBillingFinalizer.onBillingBuyPack(prodCode, receipt, signature, mIsPurchased);
	}

	@Override
	public void onBillingBuySet(final String prodCode, String receipt, String signature, boolean needPreload) {
		mBillingFinalizer.onBillingBuySet(prodCode, receipt, signature, needPreload);
	}

	//----------------------------------------------------------------------------------
	private void notifyBuyRemoveSubscribe(String key, String signature, String data, boolean cancelUrl) {
		for(FragmentBillingListener listener : mFragmentListenerList) {
			listener.onBillingBuySubscribe(key, signature, data, cancelUrl);
		}
	}

    private void notifyBuyRemoveAd(boolean packWasDownloaded, String key,
                                   String data) {

		for(FragmentBillingListener listener : mFragmentListenerList) {
			listener.onBillingBuyRemoveAd(packWasDownloaded, key, data);
		}
	}

	private void notifyBuyPremium(String key,
			String data) {
		for(FragmentBillingListener listener : mFragmentListenerList) {
			listener.onBillingBuyPremium(true, key, data);
		}
	}

	private void notifyPurchaseCoinsComplete(String productCode, String orderId, String signature){
		for(CoinsBillingListener listener : mCoinsListenerList) {
			listener.onBillingPurchaseCoinsComplete(productCode, orderId, signature);
		}
        // Coins listeners are told first; the finalizer then starts server verification and
        // consumption, whose result arrives later.
        mBillingFinalizer.onBillingBuyCoins(productCode, orderId, signature);
	}
}
