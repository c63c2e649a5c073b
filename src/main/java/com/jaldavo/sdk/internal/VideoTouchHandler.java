package com.jaldavo.sdk.internal;

import android.view.MotionEvent;
import android.view.View;

/**
 * Implementation of {@link TouchListener} for {@link RewardManager}.
 * Delegates touch events back to the host.
 */
public final class VideoTouchHandler implements TouchListener {

    public final RewardManager target;

    public VideoTouchHandler(RewardManager target) {
        this.target = target;
    }

    @Override
    public final boolean onTouch(TouchTarget touchTarget, View view, MotionEvent event) {
        RewardManager.handleTouch(this.target, event);
        // Always returns true, so every touch is reported as consumed after forwarding to the
        // target.
        return true;
    }
}
