/*
 * Adapts the AdMarvel SDK to the AdAdapter contract. onCreate sets up the SDK; each load method
 * builds an SDK object, attaches a listener that forwards SDK callbacks to the inherited handleAd*
 * methods, and requests an ad using param1 and param2 of the network settings. Interstitial state
 * lives in static fields shared by every instance, while the banner view belongs to one instance.
 * showInterstitialAd depends on a prior receive callback having stored the ad, and releaseAd
 * detaches listeners and clears that state.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.admarvel.android.ads.AdMarvelActivity;
import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelView;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import java.util.HashMap;

public final class AdMarvelAdapter extends AdAdapter {
	private static final String TAG = "AdMarvelAdapter" ;
	public static final String SDK_NAME = "AdMarvel" ;
	public static final String SDK_CLASS_NAME = "com.admarvel.android.ads.AdMarvelAd" ;

	/**
	 * Static, so a load on any AdMarvelAdapter instance replaces the interstitial state that every
	 * other instance reads.
	 */
	private static AdMarvelInterstitialAds mInterstitialAd = null ;
	private static AdMarvelUtils.SDKAdNetwork mSdkAdNetwork = null ;
	/**
	 * Set only by onReceiveInterstitialAd; isInterstitialAdLoaded treats null as "nothing loaded".
	 */
	private static AdMarvelAd mAdMarvelAd = null ;
	private AdMarvelView mBannerAd = null ;

	public AdMarvelAdapter ( AdNetworkSettings settings, Activity act ) {
		super ( settings, act );
	}

	@Override
	public int getSupportedNetworkTypes() {
		return 3 ;
	}

	@Override
	public String getSdkVersion() { return AdMarvelUtils.getSDKVersion() ; } ;

	@Override
	public void onCreate ( Activity act, AdNetworkSettings settings ) {
		// SDK logging follows XILog's SDK flag and is set before initialize, with no extra
		// initialization parameters.
		AdMarvelUtils.enableLogging ( XILog.sdkLogEnabled() ) ;
		AdMarvelUtils.initialize( act, new HashMap<String, String>() );
	}

	@Override
	public boolean loadBannerAd ( Activity act ) {

		AdNetworkSettings networkSettings = getNetworkSettings () ;

		mBannerAd = null ;
		mBannerAd = new AdMarvelView ( act ) ;
		mBannerAd.setLayoutParams ( getBannerLayoutParams () ) ;
		// Fit-to-screen is enabled only when isTablet() is true, and auto scaling is always off.
		mBannerAd.setEnableFitToScreenForTablets ( isTablet () ) ;
		mBannerAd.setEnableAutoScaling ( false ) ;
		mBannerAd.setListener ( new AdMarvelView.AdMarvelViewListener () {
			@Override
			public void onRequestAd ( AdMarvelView adMarvelView ) {
				XILog.d ( TAG, "onRequestAd" ) ;
			}

			@Override
			public void onReceiveAd ( AdMarvelView adMarvelView ) {
				XILog.d ( TAG, "onReceiveAd" ) ;
				// Banners pass the loaded view itself to handleAdLoaded, unlike interstitials.
				handleAdLoaded ( adMarvelView ) ;
			}

			@Override
			public void onFailedToReceiveAd ( AdMarvelView adMarvelView, int responseCode, AdMarvelUtils.ErrorReason errorMessage ) {
				XILog.w ( TAG, "onFailedToReceiveAd: " + errorMessage.toString () ) ;
				// Only the error reason is logged; responseCode is dropped before the failure is
				// reported.
				handleAdLoadFailed () ;
			}

			@Override
			public void onExpand ( AdMarvelView adMarvelView ) {
				XILog.d ( TAG, "onExpand" ) ;
			}

			@Override
			public void onClose ( AdMarvelView adMarvelView ) {
				XILog.d ( TAG, "onClose" ) ;
				handleAdClosed () ;
			}

			@Override
			public void onClickAd ( AdMarvelView adMarvelView, String clickedUrl ) {
				XILog.d ( TAG, "onClickAd " + "url = [" + clickedUrl + "]" ) ;
				handleAdClicked () ;
			}
		} ) ;

		HashMap<String, Object> targetingParams = new HashMap<String, Object>();
		// The targeting map is empty, and param1 and param2 go to the SDK unchanged. Returning
		// true means the request was issued; the outcome arrives later through the listener.
		mBannerAd.requestNewAd ( targetingParams, networkSettings.param1, networkSettings.param2 ) ;

		return true ;
	}

	@Override
	public boolean loadInterstitialAd ( Activity act ) {

		AdNetworkSettings networkSettings = getNetworkSettings () ;
		// Clearing the previous result makes isInterstitialAdLoaded report false until a new
		// receive callback arrives.
		mAdMarvelAd = null ;
		mSdkAdNetwork = null ;
		mInterstitialAd = new AdMarvelInterstitialAds ( act, 0,
				7499117, 0xFF00, 0 ) ;
		HashMap<String, Object> targetingParams = new HashMap<String, Object>() ;
		// create the interstitial listener
		mInterstitialAd.setListener ( new AdMarvelInterstitialAds.AdMarvelInterstitialAdListener () {

			@Override
			public void onRequestInterstitialAd ( AdMarvelInterstitialAds adMarvelInterstitialAds ) {
				XILog.d ( TAG, "onRequestInterstitialAd" ) ;
			}

			@Override
			public void onReceiveInterstitialAd ( AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelInterstitialAds adMarvelInterstitialAds, AdMarvelAd adMarvelAd ) {
				XILog.d ( TAG, "onReceiveInterstitialAd" ) ;
				// Both values are kept because displayInterstitial needs the network and the ad
				// from this callback.
				mSdkAdNetwork = sdkAdNetwork ;
				mAdMarvelAd = adMarvelAd ;
				handleAdLoaded () ;
			}

			@Override
			public void onFailedToReceiveInterstitialAd ( AdMarvelUtils.SDKAdNetwork sdkAdNetwork, AdMarvelInterstitialAds adMarvelInterstitialAds, int responseCode, AdMarvelUtils.ErrorReason errorMessage ) {
				XILog.w ( TAG, "onFailedToReceiveInterstitialAd: " + errorMessage.toString () ) ;
				handleAdLoadFailed () ;
			}

			@Override
			public void onCloseInterstitialAd ( AdMarvelInterstitialAds adMarvelInterstitialAds ) {
				XILog.d ( TAG, "onCloseInterstitialAd" ) ;
				handleAdClosed () ;
			}

			@Override
			public void onAdmarvelActivityLaunched ( AdMarvelActivity adMarvelActivity, AdMarvelInterstitialAds adMarvelInterstitialAds ) {
				XILog.d ( TAG, "onAdmarvelActivityLaunched" ) ;
			}

			@Override
			public void onClickInterstitialAd ( String urlClicked, AdMarvelInterstitialAds adMarvelInterstitialAds ) {
				XILog.d ( TAG, "onClickInterstitialAd " + "url = [" + urlClicked + "]" ) ;
				handleAdClicked () ;
			}

			@Override
			public void onInterstitialDisplayed ( AdMarvelInterstitialAds adMarvelInterstitialAds ) {
				XILog.d ( TAG, "onInterstitialDisplayed" ) ;
				// handleAdShown fires when the SDK reports the display, not when
				// showInterstitialAd is called.
				handleAdShown () ;
			}

		} ) ;

		mInterstitialAd.requestNewInterstitialAd ( act, targetingParams, networkSettings.param1, networkSettings.param2) ;

		return true ;
	}

	@Override
	public boolean showInterstitialAd ( Activity act ) {

		// Reuses the network and ad captured on receive. A false result is only logged, and the
		// method still returns true.
		boolean rc = mInterstitialAd.displayInterstitial ( act, mSdkAdNetwork, null, mAdMarvelAd ) ;
		if ( !rc ) {
			XILog.w ( TAG, "showInterstitialAd Failed" ) ;
		}

		return true ;
	}

	@Override
	public boolean isInterstitialAdLoaded () {
		// Short-circuit order skips isInterstitialAdAvailable when no interstitial object or
		// received ad exists.
		return mInterstitialAd != null
				&& mAdMarvelAd != null
				&& mInterstitialAd.isInterstitialAdAvailable () ;
	}

	@Override
	public void releaseAd () {
		// Removing the listener first stops further callbacks from reaching this adapter, and the
		// static fields are cleared for all instances.
		if ( mInterstitialAd != null ) {
			mInterstitialAd.setListener ( null ) ;
			mInterstitialAd = null ;
			mAdMarvelAd = null ;
			mSdkAdNetwork = null ;
		}

		// The banner is detached the same way, but only this instance's view is cleared.
		if ( mBannerAd != null ) {
			mBannerAd.setListener ( null ) ;
			mBannerAd = null ;
		}
	}

}
