/*
 * Holds the settings for one tracking event: two delays, an optional offset, a URL, an id and a
 * quartile. The constructor fixes the values and the getters read them. The nested Quartile enum
 * parses event names and maps each quartile to a position within a duration.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

public class TrackingConfig {

    /** Delay used if no other is specified */
    private int initialDelay = 5;
    /**
     * Like initialDelay, this defaults to 5 and keeps that value when the constructor receives
     * null.
     */
    private int repeatDelay = 5;
    @Nullable
    private Integer offset;
    @Nullable
    private String url;
    @Nullable
    private String id;
    /** Quartile event (START, FIRST_QUARTILE, etc.) */
    @Nullable
    private Quartile event;

    public enum Quartile {
        START,
        FIRST_QUARTILE,
        MIDPOINT,
        THIRD_QUARTILE,
        COMPLETE;

        /**
         * Convert a quartile event string to enum.
         *
         * @param event quartile event string.
         * @return quartile enum or null
         */
        @Nullable
        public static Quartile fromString(String event) {
            // Empty text returns null before any name is compared.
            if (event.isEmpty()) {
                return null;
            }

            // Names match ignoring case, so "FirstQuartile" gives FIRST_QUARTILE; any name not
            // listed gives null.
            if (event.equalsIgnoreCase("start")) {
                return START;
            } else if (event.equalsIgnoreCase("firstquartile")) {
                return FIRST_QUARTILE;
            } else if (event.equalsIgnoreCase("midpoint")) {
                return MIDPOINT;
            } else if (event.equalsIgnoreCase("thirdquartile")) {
                return THIRD_QUARTILE;
            } else if (event.equalsIgnoreCase("complete")) {
                return COMPLETE;
            }

            return null;
        }

        /**
         * Calculate the position of this quartile within the given duration.
         *
         * @param duration media duration
         * @return the computed position
         */
        public long positionAt(long duration) {
            if (this == START) {
                return 0;
            } else if (this == FIRST_QUARTILE) {
                // The int cast truncates fractions: a duration of 1000 gives 250, 500 and 750,
                // while a duration of 10 gives 2, 5 and 7.
                return (int) (duration * 0.25);
            } else if (this == MIDPOINT) {
                return (int) (duration * 0.5);
            } else if (this == THIRD_QUARTILE) {
                return (int) (duration * 0.75);
            } else if (this == COMPLETE) {
                return duration;
            }

            // No constant reaches this return, because all five are handled above.
            return 0;
        }
    }

    public TrackingConfig() {}

    public TrackingConfig(@Nullable Integer initialDelay, @Nullable Integer offset, @Nullable Integer repeatDelay, @Nullable String url, @Nullable Quartile event, @Nullable String id) {
        // A null delay leaves the field default of 5 in place. The other values, nulls included,
        // are stored exactly as given.
        if (initialDelay != null) {
            this.initialDelay = initialDelay;
        }
        if (repeatDelay != null) {
            this.repeatDelay = repeatDelay;
        }
        this.event = event;
        this.offset = offset;
        this.url = url;
        this.id = id;
    }

    @Nullable
    public Integer getOffset() {
        return offset;
    }

    @Nullable
    public Quartile getEvent() {
        return event;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public int getInitialDelay() {
        return initialDelay;
    }

    public int getRepeatDelay() {
        return repeatDelay;
    }

    @Nullable
    public String getId() {
        return id;
    }
}
