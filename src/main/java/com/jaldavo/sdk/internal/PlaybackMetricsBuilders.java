/*
 * Returns a new, empty android.media.metrics.PlaybackMetrics.Builder on every call.
 */
package com.jaldavo.sdk.internal;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsBuilders {
    public static PlaybackMetrics.Builder newBuilder() {
        return new PlaybackMetrics.Builder();
    }
}
