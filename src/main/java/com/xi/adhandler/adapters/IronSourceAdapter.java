/*
 * Bridges the IronSource mediation SDK into AdNetworkAdapter. The SDK is initialized at most once,
 * tracked by the static sdkInitialized flag shared by all instances, and only when a user id can
 * be resolved. Every load method calls initSupersonic, which does nothing once initialization has
 * happened. loadInterstitial also passes interstitialListener to the SDK and makes one further SDK
 * call. Rewarded video and offerwall loads only initialize, and their availability comes back
 * through listeners that addListeners picks by getAdType.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.a0;
import com.ironsource.mediationsdk.a1.h_2;
import com.ironsource.mediationsdk.v0.d_2;
import com.ironsource.mediationsdk.y0.l_2;
import com.ironsource.mediationsdk.y0.r;
import com.ironsource.mediationsdk.y0.w;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class IronSourceAdapter extends AdNetworkAdapter {

	public	static final int	NETWORK_CODE				= 504;
	public	static final String	SDK_NAME 					= "IronSource";
	/**
	 * Taken from the class object, so the string always matches the class's actual name.
	 */
	public	static final String	SDK_CLASS_NAME 				= com.ironsource.mediationsdk.a0.class.getName();
	private  			 final	String	LOG_TAG				=	"IronSourceAdapter";

	/**
	 * Static, so the first successful init covers every instance; no shown code resets it to
	 * false.
	 */
	private static boolean sdkInitialized = false;
	/**
	 * Set by the rewarded availability callback and cleared by showRewardedVideo;
	 * isRewardedVideoAvailable returns it without querying the SDK.
	 */
	private static boolean rewardedVideoAvailable = false;

	//	- - - - - - - - - - - - - - - - - - - - - - - - -
	//	LIFE CYCLE
	//	- - - - - - - - - - - - - - - - - - - - - - - - -


	public IronSourceAdapter(AdNetworkSettings networkSettings, Activity activity) {
		super(networkSettings, activity);
	}


	@Override


	public void onCreate(Activity activity, AdNetworkSettings adNetworkSettings) {
		// Only network type 2 initializes at creation; other types wait for their first load to
		// initialize. notifyCreated is sent in every case.
		if (adNetworkSettings.networkType == 2) {
			initSupersonic(activity, adNetworkSettings);
		}
		notifyCreated();
	}






	@Override
	public void setLogEnabled(Activity activity, final boolean enableLog) {
		d_2.b(enableLog ? 0 : 3);
	}

	@Override
	public int getPreloadAdTypes() {
		// Same value as getSupportedAdTypes.
		return 14;
	}

	// Bit mask of the ad types this adapter handles
	@Override
	public int getSupportedAdTypes() {
		return 14;
	}

	@Override
	public String getSdkVersion() {
		return h_2.b();
	}

	@Override
	public boolean loadRewardedVideo(Activity activity) {
		// Only initializes; availability arrives later through rewardedVideoListener, which
		// addListeners registers.
		initSupersonic(activity, getNetworkSettings());
		return true;
	}

	@Override
	public void onPauseSdk(Activity activity) {
		// Pause and resume are forwarded only after init, so before it they do nothing.
		if (sdkInitialized) {
			XILog.v(LOG_TAG, "Supersonic.onPause");
			a0.a(activity);
		}
	}

	@Override
	public void onResumeSdk(Activity activity) {
		if (sdkInitialized) {
			XILog.v(LOG_TAG, "Supersonic.onResume");
			a0.b(activity);
		}
	}

	@Override
	public boolean isRewardedVideoReadyOnSdk() {
		// Gated on sdkInitialized, so an SDK that was never initialized reports not ready.
		return sdkInitialized && a0.b();
	}

	@Override
	public boolean isInterstitialReady() {
		return sdkInitialized && a0.a();
	}

	@Override
	public boolean isRewardedVideoAvailable() {
		return rewardedVideoAvailable;
	}

	@Override
	public boolean showInterstitial(Activity activity) {
		a0.e();
		return true;
	}

	@Override public boolean showRewardedVideo(Activity activity) {
		// Cleared before showing, so a shown video is not reported available again until the
		// availability callback sets the flag.
		rewardedVideoAvailable = false;
		a0.g();
		return true;
	}
	@Override
	public void destroyAds() {
		// getAdType picks which listener slot gets a typed null; the cast selects the matching SDK
		// overload. Values 4 and 8 match the slots addListeners fills.
		int networkType = getAdType();
		if (networkType == 2) {
			a0.a((l_2) null);
		} else if (networkType == 4) {
			a0.a((w) null);
		} else if (networkType == 8) {
			a0.a((r) null);
		}
	}

	@Override
	public void addListeners() {
		// Base listeners are added first. The interstitial listener is not registered here;
		// loadInterstitial passes it on every load.
		super.addListeners();
		int networkType = getAdType();

		if (networkType == 4) {
			a0.a(rewardedVideoListener);
		} else if (networkType == 8) {
			a0.a(offerwallListener);
		}
	}

	//	- - - - - - - - - - - - - - - - - - - - - - - - -
	//	OTHER
	//	- - - - - - - - - - - - - - - - - - - - - - - - -

	private void initSupersonic(Activity activity, AdNetworkSettings networkSettings) {
		// With no user id, sdkInitialized stays false, so every later load tries again.
		String userId = resolveUserId();
		if(userId != null) {
			// After the first success later calls skip, so the first call's param1 is the one the
			// SDK is initialized with.
			if (!sdkInitialized) {
				boolean isGDPRTransaction = !AdHandler.shouldRestrictDataCollection();

				a0.a(isGDPRTransaction);

				XILog.d(LOG_TAG, "Init Supersonic: [" + networkSettings.param1 +", " + userId + "]");
				// Both the consent flag and this config are set before the user id and init calls
				// that follow.
				SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
				a0.a(userId);
				a0.a(activity, networkSettings.param1);
				// Set only after all init calls have returned.
				sdkInitialized = true;
			}
		} else {
			XILog.w(LOG_TAG, "Failed to Initialize SDK - no user Id");
		}
	}

	private String resolveUserId() {
		// A null id falls back to getDefaultUserId and "unset" turns into null; for example null
		// gives the default id, "unset" gives null (no init), and "abc" stays "abc".
		String userId =  AdHandler.getSupersonicUserId();
		if(userId == null) {
			userId = getDefaultUserId();
		} else if(userId.equals("unset")){
			XILog.v(LOG_TAG, "UserID is unset");
			userId = null;
		}
		return userId;
	}

	//	- - - - - - - - - - - - - - - - - - - - - - - - -
	//	LISTENERS
	//	- - - - - - - - - - - - - - - - - - - - - - - - -

	private l_2 interstitialListener = new l_2(){

		@Override
		public void a() {
			XILog.d(LOG_TAG, "onInterstitialAdReady");
			notifyAdLoaded();
		}

		@Override
		public void a(final com.ironsource.mediationsdk.v0.b ironSourceError) {
			XILog.w(LOG_TAG, "onInterstitialAdLoadFailed: " + ironSourceError.b());
			notifyAdFailed();
		}

		@Override
		public void c() {
			XILog.d(LOG_TAG, "onInterstitialAdOpened");
			notifyAdShown();
		}

		@Override
		public void b() {
			XILog.d(LOG_TAG, "onInterstitialAdClosed");
			notifyAdClosed();
		}

		@Override
		public void d() {
			XILog.d(LOG_TAG, "onInterstitialAdShowSucceeded");
		}

		@Override
		public void b(final com.ironsource.mediationsdk.v0.b ironSourceError) {
			XILog.w(LOG_TAG, "onInterstitialAdShowFailed: " + ironSourceError.b());
			notifyAdShowFailed();
		}

		@Override
		public void onInterstitialAdClicked() {
			XILog.d(LOG_TAG, "onInterstitialAdClicked");
			notifyAdClicked();
		}
	};

	private final w rewardedVideoListener = new w() {

		@Override
		public void a(boolean available) {
			XILog.d(LOG_TAG, "onRewardedVideoAvailabilityChanged: " + available);
			// Availability always sends notifyAdLoaded, even when no load was requested; such a
			// preload is only logged as well.
			if(available) {
				rewardedVideoAvailable = true;
				notifyAdLoaded();
				if (!isLoadRequested()) {
					XILog.d(LOG_TAG, "Rewarded Video PreLoaded");
				}
			} else {
				rewardedVideoAvailable = false;
				// Losing availability is reported as a load failure.
				notifyAdFailed();
			}
		}

		@Override
		public void onRewardedVideoAdOpened() {
			XILog.d(LOG_TAG, "onRewardedVideoAdOpened");
			notifyAdShown();
		}

		@Override
		public void onRewardedVideoAdClosed() {
			XILog.d(LOG_TAG, "onRewardedVideoAdClosed");
			notifyAdClosed();
		}

		@Override
		public void a(final com.ironsource.mediationsdk.x0.l_2 iSPlacementInfo) {
			XILog.d(LOG_TAG, "onRewardedVideoAdRewarded: " + iSPlacementInfo.c());
			notifyAdRewarded();
		}

		@Override
		public void c(final com.ironsource.mediationsdk.v0.b ironSourceError) {
			XILog.w(LOG_TAG, "onRewardedVideoAdShowFailed: " + ironSourceError.b());
			notifyAdShowFailed();
		}

		@Override
		public void b(final com.ironsource.mediationsdk.x0.l_2 iSPlacementInfo) {
			XILog.d(LOG_TAG, "onRewardedVideoAdClicked: " + iSPlacementInfo.c());
			notifyAdClicked();
		}
	};

	private final r offerwallListener = new r() {

		@Override
		public boolean a(int credits, int totalCredits, boolean totalCreditsFlag) {
			// Credits are only logged; no notification is sent.
			XILog.d(LOG_TAG, "onOfferwallAdCredited credits: " + credits + " totalCredits: " + totalCredits + " totalCreditsFlag" + totalCreditsFlag);
			return true;
		}

		@Override
		public void d(final com.ironsource.mediationsdk.v0.b ironSourceError) {
			XILog.w(LOG_TAG, "onGetOfferwallCreditsFail: " + ironSourceError.b());
		}

		@Override
		public void b(boolean available) {
			XILog.d(LOG_TAG, "onOfferwallAvailable: " + available);
			if(available) {
				notifyAdLoaded();
			} else {
				notifyAdFailed();
			}
		}

		@Override
		public void f() {
			XILog.d(LOG_TAG, "onOfferwallOpened");
			notifyAdShown();
		}

		@Override
		public void e(final com.ironsource.mediationsdk.v0.b ironSourceError) {
			XILog.w(LOG_TAG, "onOfferwallShowFail: " + ironSourceError.b());
			// Offerwall show failures go to notifyAdFailed, not notifyAdShowFailed as in the other
			// listeners.
			notifyAdFailed();
		}

		@Override
		public void g() {
			XILog.d(LOG_TAG, "onOfferwallClosed");
			notifyAdClosed();
		}
	};

	@Override
	public boolean loadInterstitial(Activity activity) {
		initSupersonic(activity, getNetworkSettings());
		// The listener is passed again on every load, before the next SDK call.
		a0.a(interstitialListener);
		a0.d();
		return true;
	}

	@Override
	public boolean showOfferwall(Activity activity) {
		a0.f();
		return true;
	}

	@Override
	public boolean isOfferwallSupported() {
		return true;
	}

	@Override
	public boolean isRewardedVideoReady() {
		// Gated on sdkInitialized like the other readiness checks.
		return sdkInitialized && a0.c();
	}

	@Override
	public boolean loadOfferwall(Activity activity) {
		// Like rewarded video, loading only initializes; the result arrives through
		// offerwallListener's availability callback.
		initSupersonic(activity, getNetworkSettings());
		return true;
	}

}
