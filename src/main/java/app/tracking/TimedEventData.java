/*
 * Holds the start and finish time of one timed event together with optional named parameters. The
 * start time is fixed when the object is created, and the finish time can never be set earlier
 * than it.
 */
package app.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class TimedEventData {
    @Nullable
    private Map<String, Object> eventParameters;
    private final long          startTimeMs;
    private       long          finishTimeMs;

    public TimedEventData() {
        // The finish time starts equal to the start time, so the duration reads as zero until it
        // is set.
        startTimeMs = System.currentTimeMillis();
        finishTimeMs = startTimeMs;
    }

    @Nullable
    public Map<String, Object> getEventParameters() {
        return eventParameters;
    }

    public long getFinishTimeMs() {
        return finishTimeMs;
    }


    public long getStartTimeMs() {
        return startTimeMs;
    }

    public void setFinishTimeMs(final long finishTimeMs) {
        // Earlier values are clamped, so with a start of 1000 ms, passing 900 stores 1000.
        this.finishTimeMs = Math.max(finishTimeMs, startTimeMs);
    }

    @NonNull
    public TimedEventData withParameter(@NonNull String key, @NonNull Object value) {
        // The map is created only when the first parameter is added, so the getter returns null
        // until then.
        if (eventParameters == null) {
            eventParameters = new HashMap<>();
        }
        // A repeated key replaces its earlier value, and returning this lets calls be chained.
        eventParameters.put(key, value);
        return this;
    }
}
