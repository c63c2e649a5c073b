/*
 * Contract for a playback controller that can prepare, pause and release, and report readiness,
 * duration, position and playing state.
 */
package com.jaldavo.sdk.internal;

public interface PlaybackController2 {

    void prepare();

    void release();

    boolean isReady();

    int getDuration();

    int getPosition();

    void pause();

    boolean isPlaying();
}
