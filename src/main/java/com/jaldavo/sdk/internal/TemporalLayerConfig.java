/*
 * Metadata entry that pairs a capture frame rate with an SVC temporal layer count, with value
 * equality, hashing and a readable text form.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import com.google.common.primitives.Floats;

public final class TemporalLayerConfig implements Metadata2.Entry {

    public final float frameRate;
    public final int temporalLayerCount;

    public TemporalLayerConfig(float frameRate, int temporalLayerCount) {
        this.frameRate = frameRate;
        this.temporalLayerCount = temporalLayerCount;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TemporalLayerConfig smtaMetadata = (TemporalLayerConfig) o;
        // Two entries are equal only when both the frame rate and the layer count match.
        return frameRate == smtaMetadata.frameRate && temporalLayerCount == smtaMetadata.temporalLayerCount;
    }

    @Override
    public int hashCode() {
        // Starts from 17 * 31 = 527 and then folds in each field. For example, a frame rate whose
        // float hash is h with 4 layers gives (h + 527) * 31 + 4.
        return ((Floats.hashCode(frameRate) + 527) * 31) + temporalLayerCount;
    }

    @Override
    public String toString() {
        return "smta: captureFrameRate=" + frameRate + ", svcTemporalLayerCount=" + temporalLayerCount;
    }
}
