/*
 * Adapts the InMobi SDK to the AdNetworkAdapter contract. onCreate initializes the SDK with param1
 * and a consent JSON object. Each load method parses param2 as a numeric placement id, builds a
 * fresh InMobi ad object and starts its load. Results arrive asynchronously through listeners that
 * turn InMobi callbacks into the base class notify methods. Interstitial and rewarded ads share
 * one listener, while the banner gets its own inline listener and is handed to setBannerView
 * before loading.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.sdk.InMobiSdk;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;
import com.xi.utils.AdUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMobiAdapter extends AdNetworkAdapter {

	public	static final int	NETWORK_CODE				= 103;
	public	static final String	SDK_NAME 					= "InMobi";
	/**
	 * Taken from the class object, so the string always matches the SDK class's actual name.
	 */
	public	static final String	SDK_CLASS_NAME 				= com.inmobi.ads.InMobiBanner.class.getName();
	private  			 final	String	LOG_TAG				=	"InmobiAdapter";


	/**
	 * Each load method replaces its field with a new ad object; destroyAds sets all three back to
	 * null.
	 */
	private InMobiBanner            bannerAd			=	null;
	private InMobiInterstitial		interstitialAd		=	null;
	private InMobiInterstitial		rewardedAd			=	null;


	//	- - - - - - - - - - - - - - - - - - - - - - - - -
	//	LIFE CYCLE
	//	- - - - - - - - - - - - - - - - - - - - - - - - -


	public InMobiAdapter(AdNetworkSettings networkSettings, Activity activity) {
		super(networkSettings, activity);
	}

	/**
	 * Precondition: loadInterstitial has set interstitialAd, which isInterstitialReady checks. The
	 * true return only means the show was requested; the outcome arrives through onAdDisplayed or
	 * onAdDisplayFailed.
	 */
	@Override public boolean showInterstitial(Activity activity) {
		interstitialAd.show();
		return true;
	}

	@Override
	public boolean showRewardedVideo(Activity activity) {
		// Same precondition as showInterstitial, checked by isRewardedVideoReady.
		rewardedAd.show();
		return true;
	}
	@Override
	public void destroyAds() {
		// Each listener is cleared before its reference is dropped, so late SDK callbacks no
		// longer reach this adapter; only the banner is also destroyed.
		if (interstitialAd!=null) { interstitialAd.setListener(null);	interstitialAd=null; }
		if (rewardedAd!=null) { rewardedAd.setListener(null);	rewardedAd=null; }
		if (bannerAd!=null) { bannerAd.setListener(null); bannerAd.destroy();	bannerAd=null; }
	}

	@Override public void onCreate(Activity activity, AdNetworkSettings adNetworkSettings) {
		// Both keys come from the same flag in opposite senses: when collection is restricted,
		// gdpr_consent_available is false and gdpr is "1"; otherwise they are true and "0".
		JSONObject consent = new JSONObject();
		try {
			consent.put("gdpr_consent_available", !AdHandler.shouldRestrictDataCollection());
			consent.put("gdpr", AdHandler.shouldRestrictDataCollection() ? "1" : "0");
		} catch (JSONException e) {
			// If put fails, the exception is only printed and init still runs with whatever keys
			// were added.
			e.printStackTrace();
		}
		// param1 is the value the load methods log as propID.
		InMobiSdk.init(activity, adNetworkSettings.param1, consent);
	}


	// Bit mask of the ad types this adapter handles
	@Override public int getSupportedAdTypes() { return 7; }

	@Override public String getSdkVersion() {
		return InMobiSdk.getVersion();
	}

	@Override public boolean loadRewardedVideo(Activity activity) {
		// Cleared first so that, if parsing fails, isRewardedVideoReady reports false instead of
		// reporting an earlier ad.
		rewardedAd = null;
		AdNetworkSettings networkSettings = getNetworkSettings();
		long placID;
		// param2 must parse as a decimal long: "12345" gives placement 12345, while "abc" throws,
		// which logs, notifies failure and returns early.
		try { placID = Long.parseLong(networkSettings.param2); } catch (NumberFormatException nfe) {
			XILog.w(LOG_TAG, "loadRewardedAd Invalid placement id (param2) [" + networkSettings.param2 + "] " + nfe);
			this.notifyAdFailed();
			// Returns true even on failure, because the failure is reported through notifyAdFailed
			// rather than through the return value.
			return true;
		}
		XILog.d(LOG_TAG, "loadRewardedAd propID: [" + networkSettings.param1 + "] placID: ["+placID+"]");
		// Uses interstitialListener, so rewarded load, show and click events reach the same notify
		// methods as interstitial ones; onRewardsUnlocked is what produces notifyAdRewarded.
		rewardedAd = new InMobiInterstitial(activity, placID, interstitialListener);
		rewardedAd.load();
		return true;


	}

	@Override public boolean isInterstitialReady() {
		// Needs both an existing object and the SDK's own isReady.
		return interstitialAd != null && interstitialAd.isReady();
	}

	@Override
	public boolean isRewardedVideoReady() {
		return rewardedAd != null && rewardedAd.isReady();
	}

	//	- - - - - - - - - - - - - - - - - - - - - - - - -
	//	OTHER
	//	- - - - - - - - - - - - - - - - - - - - - - - - -

	@Override public void setLogEnabled(Activity activity, boolean logEnabled) {
		// Logging enabled gives DEBUG; disabled keeps ERROR-level output.
		InMobiSdk.setLogLevel(logEnabled ? InMobiSdk.LogLevel.DEBUG : InMobiSdk.LogLevel.ERROR);
	}

	//	- - - - - - - - - - - - - - - - - - - - - - - - -
	//	LISTENERS
	//	- - - - - - - - - - - - - - - - - - - - - - - - -
	private InterstitialAdEventListener interstitialListener = new InterstitialAdEventListener() {

		// Shared by interstitialAd and rewardedAd; each callback forwards to one notify method
		// without checking which ad raised it.
		@Override public void onAdLoadSucceeded(final InMobiInterstitial ad) {
			XILog.d(LOG_TAG, "onAdLoadSucceeded");
			notifyAdLoaded();
		}

		@Override public void onAdLoadFailed(final InMobiInterstitial ad, final InMobiAdRequestStatus status) {
			XILog.w(LOG_TAG, "onAdLoadFailed " + status.getMessage());
			notifyAdFailed();
		}

		// Loading is signalled only by onAdLoadSucceeded; this and the other log-only callbacks
		// send no notification.
		@Override public void onAdReceived(final InMobiInterstitial ad) {
			XILog.d(LOG_TAG, "onAdReceived");
		}

		@Override public void onAdWillDisplay(final InMobiInterstitial ad) {
			XILog.d(LOG_TAG, "onAdWillDisplay");
		}

		@Override public void onAdDisplayed(final InMobiInterstitial ad) {
			XILog.d(LOG_TAG, "onAdDisplayed");
			notifyAdShown();
		}

		@Override public void onAdDisplayFailed(final InMobiInterstitial ad) {
			XILog.w(LOG_TAG, "onAdDisplayFailed");
			notifyAdShowFailed();
		}

		@Override public void onAdDismissed(final InMobiInterstitial ad) {
			XILog.d(LOG_TAG, "onAdDismissed");
			notifyAdClosed();
		}

		@Override public void onAdClicked(final InMobiInterstitial ad, final Map<Object, Object> map) {
			XILog.d(LOG_TAG, "onAdClicked");
			notifyAdClicked();
		}

		@Override public void onUserLeftApplication(final InMobiInterstitial ad) {
			XILog.d(LOG_TAG, "onUserLeftApplication");

		}

		@Override public void onRewardsUnlocked(final InMobiInterstitial ad, final Map<Object, Object> map) {
			XILog.d(LOG_TAG, "onRewardsUnlocked");
			notifyAdRewarded();
		}
	};

	@Override

	public boolean loadInterstitial(final Activity activity) {
		// Same pattern as loadRewardedVideo: a stale ad cannot look ready after a parse failure.
		interstitialAd = null;
		AdNetworkSettings networkSettings = getNetworkSettings();
		long placID;
		try { placID = Long.parseLong(networkSettings.param2); } catch (NumberFormatException nfe) {
			XILog.w(LOG_TAG, "loadInterstitialAd Invalid placement id (param2) [" + networkSettings.param2 + "] " + nfe);
			this.notifyAdFailed();
			return true;
		}
		XILog.d(LOG_TAG, "loadInterstitialAd propID: [" + networkSettings.param1 + "] placID: ["+placID+"]");
		interstitialAd = new InMobiInterstitial(activity, placID, interstitialListener);
		interstitialAd.load();
		return true;
	}

	@Override 
	public boolean loadBanner(final Activity activity) {
		// Unlike the other loads, bannerAd is not cleared first, so a parse failure leaves any
		// earlier banner in the field.
		AdNetworkSettings networkSettings = getNetworkSettings();

		long placID;
		try { placID = Long.parseLong(networkSettings.param2); } catch (NumberFormatException nfe) {
			XILog.w(LOG_TAG, "loadBannerAd Invalid placement id (param2) [" + networkSettings.param2 + "] " + nfe);
			this.notifyAdFailed();
			return true;
		}
		XILog.d(LOG_TAG, "loadBannerAd propID: [" + networkSettings.param1 + "] placID: ["+placID+"]");


		bannerAd 				= new InMobiBanner(activity, placID);
		// Auto-refresh is off, so each new banner comes only from an explicit loadBanner call.
		bannerAd.setEnableAutoRefresh(false);
		RelativeLayout.LayoutParams viewParams = getBannerLayoutParams();
		int adWidth 			= getBannerWidth();
		int adHeight 			= getBannerHeight();
		// Banner width and height from the base class are converted with AdUtils.toPixelUnits
		// before being written into the layout params.
		int pixelUnitWidth		= AdUtils.toPixelUnits(activity, adWidth);
		int pixelUnitHeight		= AdUtils.toPixelUnits(activity, adHeight);
		viewParams.width 		= pixelUnitWidth;
		viewParams.height 		= pixelUnitHeight;
		bannerAd.setLayoutParams(viewParams);
		bannerAd.setListener(new BannerAdEventListener() {

			@Override public void onAdLoadSucceeded(final InMobiBanner inMobiBanner) {
				XILog.d(LOG_TAG, "onAdLoadSucceeded");
				// Passes the banner view itself, not just a loaded signal.
				notifyBannerLoaded(inMobiBanner);
			}

			@Override public void onAdLoadFailed(final InMobiBanner inMobiBanner, final InMobiAdRequestStatus inMobiAdRequestStatus) {
				XILog.w(LOG_TAG, "onAdLoadFailed "+ inMobiAdRequestStatus.getMessage());
				notifyAdFailed();
			}

			@Override public void onAdDisplayed(final InMobiBanner inMobiBanner) {
				XILog.d(LOG_TAG, "onAdDisplayed");
			}

			@Override public void onAdDismissed(final InMobiBanner inMobiBanner) {
				XILog.d(LOG_TAG, "onAdDismissed");
				notifyAdClosed();
			}

			@Override public void onAdClicked(final InMobiBanner inMobiBanner, final Map<Object, Object> map) {
				// Banner clicks are only logged, so no notifyAdClicked is sent for banners.
				XILog.d(LOG_TAG, "onAdClicked");
			}

			@Override public void onRewardsUnlocked(final InMobiBanner inMobiBanner, final Map<Object, Object> map) {
				XILog.d(LOG_TAG, "onRewardsUnlocked");
			}

			@Override public void onUserLeftApplication(final InMobiBanner inMobiBanner) {
				XILog.d(LOG_TAG, "onUserLeftApplication");
			}

			@Override public void onRequestPayloadCreated(final byte[] bytes) {
				XILog.d(LOG_TAG, "onRequestPayloadCreated");
			}

			@Override public void onRequestPayloadCreationFailed(final InMobiAdRequestStatus inMobiAdRequestStatus) {
				XILog.d(LOG_TAG, "onRequestPayloadCreationFailed");
			}
		});
		// The listener and banner view are in place before load(), so an early callback finds them
		// already set.
		setBannerView(bannerAd);
		bannerAd.load();

		return true;
	}

}
