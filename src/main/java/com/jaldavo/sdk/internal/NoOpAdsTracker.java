/*
 * Implements all three BaseTrackingEvent callbacks with empty bodies, so clearing, starting and
 * finishing any tracked event has no effect.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.AdsType;
import io.bidmachine.TrackEventType;
import app.tracking.BaseTrackingEvent;

public class NoOpAdsTracker extends BaseTrackingEvent {
    @Override
    public void clearEvent(@NonNull TrackEventType trackEventType) {
    }

    /**
     * Every argument, including any error, is ignored.
     */
    @Override
    public void eventFinish(@NonNull TrackEventType trackEventType, @Nullable AdsType adsType, @Nullable EventPayload payload, @Nullable AdError3 error) {
    }

    @Override
    public void eventStart(@NonNull TrackEventType trackEventType, @Nullable EventStartInfo info) {
    }
}
