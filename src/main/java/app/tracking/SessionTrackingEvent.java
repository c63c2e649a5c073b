/*
 * Forwards each lifecycle call of an event to one SessionTracker, always passing this event itself
 * as the first argument. The event holds no timing or result state of its own; the tracker does,
 * so its start, finish and clear methods decide what is recorded.
 */
package app.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.placement.RewardedPlacement;

import io.bidmachine.AdsType;
import io.bidmachine.TrackEventType;

import java.util.UUID;

public class SessionTrackingEvent extends BaseTrackingEvent {
    @NonNull
    private final SessionTracker sessionTracker;

    public SessionTrackingEvent(@NonNull SessionTracker sessionTracker) {
        this(UUID.randomUUID(), sessionTracker);
    }


    public SessionTrackingEvent(@NonNull Object trackingKey, @NonNull SessionTracker sessionTracker) {
        super(trackingKey);
        this.sessionTracker = sessionTracker;
    }

    @Override
    public void clear() {
        // Clears every event type recorded for this event, while clearEvent below clears just one
        // type.
        sessionTracker.clearTrackingEvents(this);
    }

    @Override
    public void clearEvent(@NonNull final TrackEventType trackEventType) {
        sessionTracker.clearTrackingEvent(this, trackEventType);
    }

    @Override
    public void eventFinish(@NonNull final TrackEventType trackEventType,
                            @Nullable final AdsType adsType,
                            @Nullable final TrackingResult trackingResult,
                            @Nullable RewardedPlacement rewardedPlacement) {
        // The tracker takes the placement before the result, the reverse of this method's
        // parameter order.
        sessionTracker.trackEventFinish(this, trackEventType, adsType, rewardedPlacement, trackingResult);
    }

    @Override
    public void eventStart(@NonNull final TrackEventType trackEventType,
                           @Nullable final TimedEventData eventData) {
        sessionTracker.trackEventStart(this, trackEventType, eventData);
    }
}
