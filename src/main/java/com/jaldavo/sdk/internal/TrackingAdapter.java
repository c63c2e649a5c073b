/*
 * Base tracking source that supplies only a tracking key, and returns null for event configuration
 * and tracking URLs unless a subclass overrides them.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.AdExtension;

import java.util.List;
import java.util.UUID;

public abstract class TrackingAdapter implements TrackingSource {

    @NonNull
    private final Object trackingKey;

    public TrackingAdapter() {
        // A random UUID gives each default-constructed instance its own distinct key.
        this(UUID.randomUUID());
    }

    @Nullable
    @Override
    public AdExtension.EventConfiguration getEventConfiguration() {
        return null;
    }

    @NonNull
    @Override
    public Object getTrackingKey() {
        return trackingKey;
    }

    @Nullable
    @Override
    public List<String> getTrackingUrls(@NonNull TrackEventType trackEventType) {
        return null;
    }

    public TrackingAdapter(@NonNull Object trackingKey) {
        this.trackingKey = trackingKey;
    }
}
