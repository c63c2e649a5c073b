/*
 * Returns a new Android PlaybackErrorEvent.Builder on every call, so no builder is shared between
 * callers.
 */
package com.jaldavo.sdk.internal;

import android.media.metrics.PlaybackErrorEvent;

public final class PlaybackErrorBuilderFactory
{
    public static PlaybackErrorEvent.Builder create() {
        return new PlaybackErrorEvent.Builder();
    }
}
