// Stand-in for the Supersonic mediation SDK (the pre-ironSource SDK; not served): the agent factory; the agent's videos load at once and, shown, report opened, the reward and closed; no offerwall.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.model.Placement;

public final class SupersonicFactory {
    private static final Supersonic INSTANCE = new Agent();

    private SupersonicFactory() {
    }

    public static Supersonic getInstance() {
        return INSTANCE;
    }

    private static final class Agent implements Supersonic {
        private RewardedVideoListener listener;
        private boolean videoAvailable;

        @Override
        public void initRewardedVideo(Activity activity, String appKey, String userId) {
            videoAvailable = true;
            if (listener != null) {
                listener.onRewardedVideoInitSuccess();
                listener.onVideoAvailabilityChanged(true);
            }
        }

        @Override
        public void initOfferwall(Activity activity, String appKey, String userId) {
        }

        @Override
        public void setRewardedVideoListener(RewardedVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isRewardedVideoAvailable() {
            return videoAvailable;
        }

        @Override
        public boolean isOfferwallAvailable() {
            return false;
        }

        @Override
        public void showRewardedVideo() {
            if (listener == null) {
                return;
            }
            listener.onRewardedVideoAdOpened();
            listener.onVideoStart();
            listener.onVideoEnd();
            listener.onRewardedVideoAdRewarded(new Placement());
            listener.onRewardedVideoAdClosed();
        }

        @Override
        public void showOfferwall() {
        }

        @Override
        public void onResume(Activity activity) {
        }

        @Override
        public void onPause(Activity activity) {
        }
    }
}
