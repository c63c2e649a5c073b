// Stand-in for the Vungle SDK 7.x's placement model (com.vungle:vungle-ads; not served).
package com.vungle.ads.internal.model;

public class Placement {
    private boolean rewardedVideo;

    public boolean isRewardedVideo() {
        return rewardedVideo;
    }
}
