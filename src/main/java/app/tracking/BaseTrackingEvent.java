/*
 * Supplies the identity and null defaults shared by tracking events, leaving start, finish and
 * clear to subclasses. Each event carries a tracking key that is fixed at construction.
 */
package app.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.TrackEventType;
import io.bidmachine.protobuf.AdExtension;

import java.util.List;
import java.util.UUID;

public abstract class BaseTrackingEvent implements TrackingEvent {

    @NonNull
    private final Object trackingKey;

    public BaseTrackingEvent() {
        // A new random UUID per instance gives each event created this way its own distinct key.
        this(UUID.randomUUID());
    }

    public BaseTrackingEvent(@NonNull Object trackingKey) {
        this.trackingKey = trackingKey;
    }

    @Nullable
    @Override
    public AdExtension.EventConfiguration getEventConfiguration() {
        // Null here means no event configuration.
        return null;
    }

    @Override
    @NonNull
    public Object getTrackingKey() {
        return trackingKey;
    }

    @Nullable
    @Override
    public List<String> getTrackingUrls(@NonNull TrackEventType trackEventType) {
        // Returning null means no tracking URLs for any event type.
        return null;
    }
}
