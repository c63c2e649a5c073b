/*
 * Tracking adapter that passes itself as the session to a SessionTracker when events are cleared,
 * started or finished. Without an explicit track object, a random UUID is used, so each such
 * instance gets its own identity. clear removes the session from the tracker.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.AdsType;
import io.bidmachine.TrackEventType;

import java.util.UUID;

public class TrackedSession extends TrackingAdapter {

    @NonNull
    private final SessionTracker sessionTracker;

    public TrackedSession(@NonNull SessionTracker sessionTracker) {
        this(UUID.randomUUID(), sessionTracker);
    }

    public TrackedSession(@NonNull Object trackObject, @NonNull SessionTracker sessionTracker) {
        super(trackObject);
        this.sessionTracker = sessionTracker;
    }

    public void clear() {
        sessionTracker.remove(this);
    }

    @Override
    public void clearEvent(@NonNull TrackEventType eventType) {
        sessionTracker.clearEvent(this, eventType);
    }

    @Override
    public void eventFinish(@NonNull TrackEventType eventType, @Nullable AdsType adsType, @Nullable EventResult info, @Nullable PlacementResult placementResult) {
        // The arguments are reordered for the tracker, with placementResult passed before info.
        sessionTracker.finishEvent(this, eventType, adsType, placementResult, info);
    }

    @Override
    public void eventStart(@NonNull TrackEventType eventType, @Nullable EventData finishData) {
        sessionTracker.startEvent(this, eventType, finishData);
    }
}
