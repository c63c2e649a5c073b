/*
 * Captures a video host, listener, media player and new video size, and on execute forwards them
 * to the host handler's onVideoSizeChanged, width before height, so a size change can be passed
 * around as a SafeRunnable3 task.
 */
package com.jaldavo.sdk.internal;

import android.media.MediaPlayer;

public final class PlayerEventTask extends SafeRunnable3 {
    public final VideoHost host;
    public final VideoListener listener;
    public final MediaPlayer player;
    public final int videoHeight;
    public final int videoWidth;

    public PlayerEventTask(VideoHost videoHost, VideoListener videoListener, MediaPlayer mediaPlayer, int width, int height) {
        this.host = videoHost;
        this.listener = videoListener;
        this.player = mediaPlayer;
        this.videoWidth = width;
        this.videoHeight = height;
    }

    @Override
    public final void execute() {
        this.host.handler.onVideoSizeChanged(this.listener, this.player, this.videoWidth, this.videoHeight);
    }
}
