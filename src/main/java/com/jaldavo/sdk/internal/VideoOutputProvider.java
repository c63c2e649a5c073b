/*
 * Declares two getters, one of them returning a Media3 VideoSink.
 */
package com.jaldavo.sdk.internal;

import androidx.media3.exoplayer.video.VideoSink;

public interface VideoOutputProvider {
    androidx.media3.exoplayer.video.g getVideoFrameReleaseController();

    VideoSink getVideoSink();
}
