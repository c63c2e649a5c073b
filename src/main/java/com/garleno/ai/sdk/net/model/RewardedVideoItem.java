/*
 * Rewarded form of a video ad that reports its type as rewarded video.
 */
package com.garleno.ai.sdk.net.model;

import com.garleno.ai.sdk.AdType;

/**
 * Wrapper for Rewarded ad data model.
 */
public class RewardedVideoItem extends VideoItem {

    /**
     * Larger priorities sort first, and equal priorities return 0, so they stay tied.
     */
    @Override
    public int compareTo(AdItem o) {
        if (o.getPriority() < _priority) {
            return -1;
        }
        if (o.getPriority() == _priority) {
            return 0;
        }
        return 1;
    }

    @Override
    public AdType getAdType() {
        return AdType.REWARDED_VIDEO;
    }
}
