// Stand-in for the Supersonic mediation SDK (the pre-ironSource SDK; not served): the mediation agent.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

public interface Supersonic {
    void initRewardedVideo(Activity activity, String appKey, String userId);

    void initOfferwall(Activity activity, String appKey, String userId);

    void setRewardedVideoListener(RewardedVideoListener listener);

    boolean isRewardedVideoAvailable();

    boolean isOfferwallAvailable();

    void showRewardedVideo();

    void showOfferwall();

    void onResume(Activity activity);

    void onPause(Activity activity);
}
