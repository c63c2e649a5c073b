/*
 * Groups a sample buffer with a media source and track selector; isAtLeast compares two ints.
 */
package com.jaldavo.sdk.internal;

public final class TrackHolder {
    public final SampleBuffer sampleBuffer = new SampleBuffer();
    public MediaSource mediaSource;
    public TrackSelector trackSelector;

    public static boolean isAtLeast(int i, int i2) {
        return i >= i2;
    }
}
