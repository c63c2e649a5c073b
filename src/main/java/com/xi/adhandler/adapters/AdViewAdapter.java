/*
 * Wraps the AdView banner SDK as an ad adapter: loadBannerAd builds and configures a banner
 * manager and routes its listener callbacks to the base class handlers, while releaseAd destroys
 * it. The field holds at most one manager, replaced on each load.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.view.ViewGroup;

import com.kuaiyou.loader.AdViewBannerManager;
import com.kuaiyou.loader.InitSDKManager;
import com.kuaiyou.loader.loaderInterface.AdViewBannerListener;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class AdViewAdapter extends AdAdapter {
	public static final String SDK_CLASS_NAME = "com.kuaiyou.loader.AdViewBannerManager";
	public static final String SDK_NAME = "AdView";
	private static final String TAG = "AdViewAdapter";


	private AdViewBannerManager adViewBIDView;

	@Override
    public String getSdkVersion() {
        // Reports the SDK's LOADER_VERSION constant as text.
        return String.valueOf(readStaticInt(InitSDKManager.class, "LOADER_VERSION"));
    }

	public AdViewAdapter(AdNetworkSettings ns, Activity activity) {
		super(ns, activity);
	}

	@Override
	public boolean loadBannerAd(Activity activity) {
		// Destroys any earlier banner first so only one manager stays live.
		if (adViewBIDView != null) {
			adViewBIDView.destroy();
		}
		// Size follows isTablet: 728x90 on tablets, 480x75 otherwise.
		adViewBIDView = new AdViewBannerManager(activity, param1(), isTablet() ? AdViewBannerManager.BANNER_728X90 : AdViewBannerManager.BANNER_480X75, false);
		// The listener captures this local so onAdReceived reads the manager it was attached to,
		// even after the field is replaced or cleared.
		final AdViewBannerManager manager = adViewBIDView;
		adViewBIDView.setShowCloseBtn(false);
		adViewBIDView.setRefreshTime(15);
		adViewBIDView.setOpenAnim(true);


		adViewBIDView.setOnAdViewListener(new AdViewBannerListener() {

			@Override
			public void onAdClicked() {
				XILog.d(TAG, "onAdClicked");
				handleAdClicked();
			}

			@Override
			public void onAdDisplayed() {
				XILog.d(TAG, "onAdDisplayed");
				handleAdShown();
			}

			@Override
			public void onAdReceived() {
				XILog.d(TAG, "onAdReceived");
				handleAdLoaded((ViewGroup) manager.getAdViewLayout());
			}

			@Override
			public void onAdFailedReceived(String s) {
				XILog.d(TAG, "onAdFailedReceived");
				handleAdLoadFailed();
			}

			@Override
			public void onAdClosed() {
				XILog.d(TAG, "onAdClosed");
				handleAdClosed();
			}
		});
		// True means the request was set up; the actual outcome arrives through the callbacks
		// above.
		return true;
	}

	@Override
	public void releaseAd() {
		if (adViewBIDView != null) {
			adViewBIDView.destroy();
		}
		// Clearing the field makes a repeated release or later load skip destroy.
		adViewBIDView = null;
	}

	@Override
	public int getMinOsVersion() {
		return 16;
	}

	@Override
	public int getSupportedNetworkTypes() {
		return 1;
	}

	@Override
	public void onCreate(Activity activity, AdNetworkSettings ns) {}
}
