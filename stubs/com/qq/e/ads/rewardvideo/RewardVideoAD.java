// Stand-in for the GDT / Tencent ads SDK (com.qq.e; not served): a rewarded video.
package com.qq.e.ads.rewardvideo;

import com.qq.e.ads.LiteAbstractAD;

public class RewardVideoAD extends LiteAbstractAD {
    private int rewardAdType;

    public int getRewardAdType() {
        return rewardAdType;
    }

    /** The adapter from ad events to a rewarded video's listener. */
    public static class ADListenerAdapter {
    }
}
