package com.jaldavo.sdk.internal;

import java.util.List;

public final class ConfigurableBuilder {

    public final TrackHolder holder = new TrackHolder();

    /**
     * Configures the {@link TrackHolder} with the specified parameters.
     *
     * @param mediaSource   The media source to be configured.
     * @param trackSelector The track selector to be configured.
     * @param samples       The samples to be configured.
     * @param bufferSize    The sample count to be configured.
     * @return The configured {@link TrackHolder}.
     */
    public TrackHolder configure(MediaSourceSpec mediaSource, TrackSelectorSpec trackSelector, List samples, int bufferSize) {
        holder.mediaSource = mediaSource;
        holder.trackSelector = trackSelector;
        SampleConfig sampleConfig = holder.sampleBuffer;
        sampleConfig.samples = samples;
        sampleConfig.sampleCount = bufferSize;
        sampleConfig.sourceClass = mediaSource.getClass();
        // Records the declared TrackSelectorSpec class, not the runtime class of trackSelector.
        holder.sampleBuffer.trackClass = trackSelector != null ? TrackSelectorSpec.class : null;
        return holder;
    }
}
