package com.xi.adhandler;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xi.adhandler.adnetwork.AdNetwork;
import com.xi.adhandler.obj.AdAdapterWrapper;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XIDevice;
import com.xi.adhandler.util.XILog;

import java.util.Arrays;

/**
 * class contains handle methods, that ad class could access
 * 
 */
public abstract class AdAdapter extends AdAdapterWrapper {
	public static final String TAG = "AdAdapter";

	private AdNetwork mNetwork = null;

	private AdNetworkSettings mNetworkSettings = null;
	private boolean mActive = false;

	/**
	 * Configures the adapter from the network settings and the device properties.
	 */
	protected AdAdapter(AdNetworkSettings networkSettings, Activity activity) {
		super();

		// With a null activity nothing is set: settings stay null, so checkInit always fails and
		// size and tablet values stay at their defaults.
		if(activity != null) {
			mNetworkSettings = networkSettings;
			// Device and banner size are read once here, not on each request.
			mIsTablet = XIDevice.isTablet(activity);
			mBannerWidth = AdHandler.getBannerWidth(activity);
			mBannerHeight = AdHandler.getBannerHeight(activity);

		} // if(activity != null)

	}

	/**
	 * True only when the adapter is activated and has settings; the log lines only explain why it
	 * is refused.
	 */
	private boolean checkInit(String str) {
		if(mNetwork == null) {
			XILog.e(getTag(), str + "API Error: Adapter has No Network");

		} else if(!mActive) {
			XILog.w(getTag(), str + " Adapter is Not Active");

		} // if(mNetwork == null)

		return (mActive && (mNetworkSettings != null));
	}

	public void setNetwork(AdNetwork network) {
		mNetwork = network;
	}

	// Global Getters
	/**
	 * called by the Ad class to access the {@link AdNetworkSettings} instance providing the loaded Ad
	 * @return 		{@link AdNetworkSettings} instance for the Ad data and other properties
	 */
	protected final AdNetworkSettings getNetworkSettings() { return mNetworkSettings; }

	protected final String getNetworkTypeString() { return ((mNetworkSettings != null)? mNetworkSettings.networkTypeString(): ""); }
	protected final int getNetworkType() { return ((mNetworkSettings != null)? mNetworkSettings.networkType: 0); }
	private boolean mIsTablet = false;
	protected final boolean isTablet() { return mIsTablet; }
	private int mBannerWidth = 0;
	protected final int getBannerWidth() { return mBannerWidth; }
	private int mBannerHeight = 0;
	protected final int getBannerHeight() { return mBannerHeight; }
	/**
	 * A comma list holds a phone id first and a tablet id second: "a,b" gives "b" on a tablet and
	 * "a" otherwise. A single id or null is returned unchanged, and entries past the second are
	 * ignored.
	 */
	protected String getAdId(String adIds) {
		if(adIds != null) {
			final String[] idArray = adIds.split(",");
			if(idArray.length > 1) {
				adIds = isTablet()? idArray[1]: idArray[0];
			} // if(idArray.length > 1)
		} // if(adIds != null)
		XILog.d(TAG, "AdId = " + adIds);
		return adIds;
	}
	protected final String getDeviceId() { return AdHandler.getDeviceId(); }
	protected final RelativeLayout.LayoutParams getBannerLayoutParams() { return AdHandler.getBannerLayoutParams(); }

	/**
	 * These read settings directly and need a non-null activity at construction, unlike the
	 * getters above that fall back to "" and 0.
	 */
	protected final int networkId() { return mNetworkSettings.id; }

	protected final String param1() { return mNetworkSettings.param1; }
	protected final String param2() { return mNetworkSettings.param2; }

	/**
	 * Needs setNetwork to have been called first.
	 */
	protected final boolean isAdLoading() { return mNetwork.isAdLoading(); }

	protected final String[] getPlacementIds() { return AdNetwork.getPlacementIds(mNetworkSettings.id); }
	protected final String getPlacementIdsString() { return Arrays.toString(getPlacementIds()); }

	protected void markAsPreloaded(String placementId, boolean preloaded) { mNetwork.markAsPreloaded(placementId, preloaded); }
	protected static void markAsPreloaded(int networkId, String placementId, boolean preloaded) { AdNetwork.markAsPreloaded(networkId, placementId, preloaded); }
	protected boolean isPlacementLoaded(String placementId) { return mNetwork.isPlacementLoaded(placementId); }

	private AdLayout getAdLayout(String str) {
		final AdLayout adLayout = AdLayout.get();
		if(adLayout == null) {
			XILog.w(TAG, str + " adLayoutRef Expired");
		} // if(adLayout == null)

		return adLayout;
	}

	protected final void addBannerAdView(final ViewGroup bannerView) {
		try {
			if(!checkInit("addBannerAdView")) return;

			final AdLayout adLayout = getAdLayout("addBannerAdView");
			if(adLayout != null) adLayout.addBannerAdView(bannerView, false);

		} catch(Exception e) {
			XILog.e(TAG, "addBannerAdView Exception: ", e);
		} // try
	}

	/**
	 * Synchronized with the other handlers, so callbacks from different threads reach mNetwork one
	 * at a time. Exceptions are logged here and never reach the caller.
	 */
	protected final synchronized void handleAdLoaded(final ViewGroup bannerView, boolean nextOnLoad) {
		try {
			if(!checkInit("onAdLoaded")) return;

			mNetwork.handleAdLoaded(bannerView);
			// Makes the next load move on to the next network.
			if(nextOnLoad) {
				mNetwork.setLoadNext(true);
				XILog.i(TAG, "Forcing Next Network on next Load");
			} // if(nextOnLoad)
		} catch(Exception e) {
			XILog.e(TAG, "onAdLoaded Exception: ", e);
		} // try
	}

	protected final void handleAdLoaded(final ViewGroup bannerView) { handleAdLoaded(bannerView, false); }
	protected final void handleAdLoaded() { handleAdLoaded(null, false); }
	protected final void handleAdLoaded(boolean nextOnLoad) { handleAdLoaded(null, nextOnLoad); }

	protected final synchronized void handleAdLoadFailed() {
		try {
			if(!checkInit("onAdLoadFailed")) return;

			mNetwork.handleAdLoadFailed();
		} catch(Exception e) {
			XILog.e(TAG, "onAdLoadFailed Exception: ", e);
		} // try
	}

	protected final synchronized void handleAdClicked() {
		try {
			if(!checkInit("onAdClicked")) return;

			mNetwork.handleAdClicked(false);
		} catch(Exception e) {
			XILog.e(TAG, "onAdClicked Exception: ", e);
		} // try
	}

	protected final synchronized void handleAdClosed() {
		try {
			if(!checkInit("onAdClosed")) return;

			mNetwork.handleAdClosed();
		} catch(Exception e) {
			XILog.e(TAG, "onAdClosed Exception: ", e);
		} // try
	}

	protected final synchronized void handleAdShown() {
		try {
			if(!checkInit("onAdShown")) return;

			mNetwork.handleAdShown();
		} catch(Exception e) {
			XILog.e(TAG, "onAdShown Exception: ", e);
		} // try
	}

	protected final synchronized void handleCustomEvent(int eventId) {
		try {
			if(!checkInit("onCustomEvent")) return;

			mNetwork.handleCustomEvent(eventId);
		} catch(Exception e) {
			XILog.e(TAG, "onCustomEvent Exception: ", e);
		} // try
	}

	protected final void handleAdRewarded() {
		// Only network type 4 forwards the reward as custom event 46
		if(mNetworkSettings.networkType == 4) {
			handleCustomEvent(46);
		} // if(mNetworkSettings.networkType == 4)
	}

	/**
	 * called to ask Ad instance whether it is active.
	 *
	 * @return boolean indicating whether or not the adapter has been activated and not released.
	 */
	public boolean isActive() { return mActive; }
	
	/**
	 * called by parent network to activate the adapter
	 */
	public void activate() {
		XILog.d(TAG, "Activating " + getNetworkTypeString() + " adapter [" + getTag() + "]");
		mActive = true;
	}

	/**
	 * Releases the ad and deactivates the adapter.
	 */
	public final synchronized void release() {
		XILog.d(TAG, "Releasing " + getNetworkTypeString() + " adapter [" + getTag() + "]");
		// The ad is released before the flag drops; later callbacks wait on the lock and then fail
		// checkInit.
		releaseAd();
		mActive = false;
	}
	
	/**
	 * called by Ad instance to send an impression event for the host Network
	 */
	public void sendImpressionStat() { AdStatistics.sendImpressionEvent(mNetworkSettings); }
	
	/**
	 * called by Ad instance to send a request event for the host Network
	 */
	public void sendRequestStat() { AdStatistics.sendRequestEvent(mNetworkSettings); }
	
	/**
	 * called by Ad instance to send a click event for the host Network
	 */
	public void sendClickStat() { AdStatistics.sendClickEvent(mNetworkSettings); }
	
	/**
	 * called by Ad instance to send an Application Event with the host Network settings
	 */
	public void sendAppEvent(int eventType) { AdHandler.sendAppEvent(eventType, mNetworkSettings); }
	
	/**
	 * Passes a loaded banner to the {@link AdLayout} for display.
	 * 
	 * @param bannerView		{@link android.view.ViewGroup} container that is added
	 * 								as a sub-layout of the {@link AdLayout} for display.
	 * @param tNetworkSettings	{@link AdNetworkSettings} instance containing the properties of the Ad Network
	 */
	public final void showBannerAd(final ViewGroup bannerView, final AdNetworkSettings tNetworkSettings) {
		final AdLayout adLayout = getAdLayout("onAdLoaded");
		if(adLayout != null) adLayout.showBannerAd(bannerView, tNetworkSettings);
	}
	
	/**
	 * Notifies the {@link AdLayout} that a banner request to the Ad Network has failed.
	 */
	public final void onBannerAdLoadFailed() {
		final AdLayout adLayout = getAdLayout("onAdLoadFailed");
		if(adLayout != null) adLayout.onBannerAdLoadFailed();
	}
	
	/**
	 * Passes a banner click to the {@link AdLayout}.
	 * 
	 * @param networkSettings		instance of the {@link AdNetworkSettings} class for the network that detected 
	 * 								the user actively clicking on the banner
	 */
	public final void handleClickEvent(final AdNetworkSettings networkSettings) {
		final AdLayout adLayout = getAdLayout("onAdClicked");
		if(adLayout != null) adLayout.handleClickEvent(networkSettings);
	}

	@Override
	public String toString() { return mNetworkSettings.toString(); }
	
	/**
	 * Returns "unknown" when the class, the public static field or the String cast fails;
	 * get(null) means only static fields resolve.
	 */
	protected final String readStaticString(String packageName, String fieldName) {
		String retStr = "unknown";
		try {
			Class actClass = Class.forName(packageName);
			if(actClass != null) {
				retStr = (String)Class.forName(packageName).getField(fieldName).get(null);
			}
		} catch(Exception e) {
			XILog.v(TAG, "No Class Found: [" + packageName + "] " + e);
		}
		return retStr;
	}
	
	protected final String readStaticString(Class actClass, String fieldName) {
		String retStr = "unknown";
		try {
			retStr = (String)actClass.getField(fieldName).get(null);
		} catch(Exception e) {
			XILog.v(TAG, "No Class Found: [" + actClass.getName() + "] " + e);
		}
		return retStr;
	}
	
	/**
	 * Returns 0 on any failure, including a field that is not an Integer.
	 */
	protected final int readStaticInt(Class actClass, String fieldName) {
		int retInt = 0;
		try {
			retInt = (Integer)actClass.getField(fieldName).get(null);
		} catch(Exception e) {
			XILog.v(TAG, "No Class Found: [" + actClass.getName() + "] " + e);
		}
		return retInt;
	}
}
