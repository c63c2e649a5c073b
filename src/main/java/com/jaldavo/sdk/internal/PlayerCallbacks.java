/*
 * Serializable set of video playback event callbacks, including progress given as two floats and
 * volume changes as one.
 */
package com.jaldavo.sdk.internal;

import java.io.Serializable;

public interface PlayerCallbacks extends Serializable {
    void onVideoClicked();

    void onVideoClosed();

    void onVideoCompleted();

    void onVideoPaused();

    void onVideoProgress(float f, float f2);

    void onVideoResumed();

    void onVideoSkipped();

    void onVideoStarted();

    void onVolumeChanged(float f);
}
