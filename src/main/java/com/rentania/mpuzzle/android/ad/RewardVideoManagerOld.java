/*
 * Wraps one Supersonic mediation agent, kept in a static field so every instance shares it, behind
 * the app's reward-video interface. initRewardVideo must run first: until it creates the agent,
 * the show, availability and lifecycle calls do nothing or report false. showRewardVideo installs
 * a new listener and then starts playback, and only the rewarded callback reaches the caller,
 * carrying the type the caller passed. onResume and onPause hand the activity lifecycle on to the
 * agent.
 */
package com.rentania.mpuzzle.android.ad;

import android.app.Activity;
import android.util.Log;

import com.rentania.mpuzzle.android.api.Session;
import com.rentania.utils.ad.AdBanner;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class RewardVideoManagerOld implements AdBanner.IRewardVideoManager{
	private static Supersonic mMediationAgent;

	public void initRewardVideo(Activity activity)
	{
		// Re-initialisation is skipped only when an agent exists and both the video and the
		// offerwall are already available. If either one is missing, the agent is fetched and
		// initialised again.
		if (mMediationAgent != null)
		{
			boolean isVideoAvailable = mMediationAgent.isRewardedVideoAvailable();
			boolean isOfferwallAvailavle = mMediationAgent.isOfferwallAvailable();
			if (isVideoAvailable && isOfferwallAvailavle )
			{
				return;
			}
		}
		String mAppUserId = Session.getInstance().getMarketId();
		// With no market id from the session nothing is initialised, so the agent stays as it was,
		// possibly null, and later calls do nothing.
		if (mAppUserId != null){
			Log.v("Supersonic", "initRewardVideo " + mAppUserId);
			String mAppKey = "YOUR_SUPERSONIC_APP_KEY";
			mMediationAgent = SupersonicFactory.getInstance();
			mMediationAgent.initRewardedVideo(activity, mAppKey,mAppUserId);
			mMediationAgent.initOfferwall(activity, mAppKey,mAppUserId);
		}
	}

	public void showOfferWall(Activity activity)
	{
		if (mMediationAgent != null)
		{
			mMediationAgent.showOfferwall();
		}
	}

	public void showRewardVideo(Activity activity, final AdBanner.AdRewardVideoListener adRewardVideoListener,  final int type )
	{
		if (mMediationAgent != null && isRewardedVideoAvailable())
		{
			// The listener is replaced on every show, so a reward always goes to the most recent
			// caller and its type.
			mMediationAgent.setRewardedVideoListener(new RewardedVideoListener() {
				@Override
				public void onRewardedVideoInitSuccess() {
				}

				@Override
				public void onRewardedVideoInitFail(SupersonicError error) {
				}

				@Override
				public void onRewardedVideoAdOpened() {
				}

				@Override
				public void onRewardedVideoAdClosed() {
				}

				@Override
				public void onVideoAvailabilityChanged(boolean b) {
				}

				@Override
				public void onVideoStart() {
				}

				@Override
				public void onVideoEnd() {
				}

				@Override
				public void onRewardedVideoAdRewarded(Placement placement) {
					adRewardVideoListener.onRewardedVideoAdRewarded(type);
				}

				@Override
				public void onRewardedVideoShowFail(SupersonicError error) {
				}
			});

			mMediationAgent.showRewardedVideo();
		}
	}

	public boolean isRewardedVideoAvailable()
	{
		return (mMediationAgent != null) ? mMediationAgent.isRewardedVideoAvailable() : false;
	}

	@Override
	public boolean isOfferWallAvailable() {
		return (mMediationAgent != null) ? mMediationAgent.isOfferwallAvailable() : false;
	}

	public void onResume(Activity activity)
	{
		if (mMediationAgent != null)
		{
			mMediationAgent.onResume(activity);
		}
	}

	public void onPause(Activity activity)
	{
		if (mMediationAgent != null)
		{
			Log.v("AdColony", "onPause");
			mMediationAgent.onPause(activity);
		}
	}

	public void rewardVideoStatusChanged(boolean available) {

	}

	public void rewardOfferWallStatusChanged(boolean available) {

	}
}
