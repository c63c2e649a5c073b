/*
 * Immutable holder that pairs an ad format with a list of AdConfig2 items and an integer priority;
 * the constructor sets each value once and getters expose them.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import io.bidmachine.AdsFormat;

import java.util.List;

public class AdsFormatRequest {
    @NonNull
    private final AdsFormat format;
    private final int priority;
    @NonNull
    private final List<AdConfig2> items;

    public AdsFormatRequest(@NonNull final AdsFormat format, @NonNull final List<AdConfig2> items, final int priority) {
        this.format = format;
        this.priority = priority;
        this.items = items;
    }

    @NonNull
    public AdsFormat getFormat() {
        return this.format;
    }

    public int getPriority() {
        return this.priority;
    }

    @NonNull
    public List<AdConfig2> getItems() {
        // Returns the same list object given to the constructor, so later changes by either side
        // show through here.
        return this.items;
    }
}
