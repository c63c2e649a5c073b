package com.rentania.mpuzzle.android.ad;

import android.app.Activity;
import android.util.Log;

import com.rentania.mpuzzle.android.api.Session;
import com.rentania.utils.ad.AdBanner;
import com.rentania.utils.ad.ReturnFromAdHelper;
import com.xi.adhandler.AdHandler;

/**
 * Loads and shows rewarded video and offer-wall ads by passing each call to the static AdHandler,
 * with the session's market id used as the offer-wall user id. The two availability methods ask
 * AdHandler whether an ad is loaded, and the init methods use them to skip loading an ad that is
 * already loaded.
 */
public class RewardVideoManager implements AdBanner.IRewardVideoManager {

	@Override
	public void initRewardVideo(Activity activity) {
		String marketId = Session.getInstance().getMarketId();

		// Returns early only when both ads are ready. If just the offer wall is missing, this
		// method still loads nothing for it, because that is left to initOfferWall().
		if (isRewardedVideoAvailable() && isOfferWallAvailable()) {
			return;
		}

		if (!isRewardedVideoAvailable()) {
			AdHandler.loadRewardedVideoAd(activity);
		}

		Log.v("Reward", " setMI " + marketId);
	}

	@Override
	public void initOfferWall(Activity activity) {
		String marketId = Session.getInstance().getMarketId();

		// Without a market id no offer wall is requested, because the id must be set as the user
		// id before loading.
		if (marketId != null) {
			if (!isOfferWallAvailable()) {
				AdHandler.setSupersonicUserId(marketId);
				AdHandler.loadCustomAd(activity, AdHandler.CUSTOM_AD_OFFER_WALL);
			}
		}
	}

	@Override
	public void loadRewardVideoForce(Activity activity) {
		AdHandler.loadRewardedVideoAd(activity);
	}

	@Override
	public void showOfferWall(Activity activity) {
		AdHandler.showCustomAd(activity, AdHandler.CUSTOM_AD_OFFER_WALL);
	}

	@Override
	public void showRewardVideo(Activity activity) {
		// Marks the ad activity as started before the video is shown, and cancels interstitial
		// preparation after the show call.
		ReturnFromAdHelper.getInstance().setAdActivityStarted();

		AdHandler.showRewardedVideoAd(activity);

		AdBanner.getInstance().cancelInterstitialPreparing();
	}


	@Override
	public boolean isRewardedVideoAvailable() {
		return AdHandler.isRewardedVideoAdLoaded();
	}

	@Override
	public boolean isOfferWallAvailable() {
		return AdHandler.isCustomAdLoaded(AdHandler.CUSTOM_AD_OFFER_WALL);
	}

	@Override
	public void onPause(Activity activity) {
	}

	@Override
	public void onResume(Activity activity) {
	}
}
