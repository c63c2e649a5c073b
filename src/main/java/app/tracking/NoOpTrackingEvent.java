/*
 * A tracking event whose lifecycle calls all do nothing, used where an event object is needed but
 * nothing should be recorded.
 */
package app.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.placement.RewardedPlacement;

import io.bidmachine.AdsType;
import io.bidmachine.TrackEventType;

public class NoOpTrackingEvent extends BaseTrackingEvent {
    /**
     * The implicit super() call still gives this event a random UUID key.
     */
    public NoOpTrackingEvent() {
    }

    public NoOpTrackingEvent(@NonNull Object trackingKey) {
        super(trackingKey);
    }

    /**
     * Every lifecycle override below is empty, so calling them in any order has no effect.
     */
    @Override
    public void clear() {

    }

    @Override
    public void clearEvent(@NonNull TrackEventType trackEventType) {

    }

    @Override
    public void eventFinish(@NonNull TrackEventType trackEventType, @Nullable AdsType adsType, @Nullable TrackingResult trackingResult, @Nullable RewardedPlacement rewardedPlacement) {

    }

    @Override
    public void eventStart(@NonNull TrackEventType trackEventType, @Nullable TimedEventData eventData) {

    }
}
