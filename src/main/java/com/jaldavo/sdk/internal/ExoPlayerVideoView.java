/*
 * Backs BasePlayerView with an ExoPlayer shown in a PlayerView. Control calls such as play, pause,
 * seek and volume go straight to the player. The inner listener turns player callbacks into the
 * base class's notify calls. After destroy the player is released, so no other call should follow
 * it.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import io.bidmachine.media3.common.PlaybackException;
import io.bidmachine.media3.exoplayer.ExoPlayer;
import io.bidmachine.media3.ui.PlayerView;

public class ExoPlayerVideoView extends BasePlayerView {

    @NonNull
    private final ExoPlayer player;
    @NonNull
    private final PlayerView playerView;

    public ExoPlayerVideoView(@NonNull Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.d(new PlayerEventListener());
        playerView = new PlayerView(context);
        playerView.setPlayer(player);
        // Hides the built-in controls, leaving playback control to the methods of this class.
        playerView.setUseController(false);
    }

    @Override
    protected long getDuration() {
        return player.getDuration();
    }

    @Override
    protected void setMediaUri(@NonNull Uri uri) {
        final PlaybackItem mediaItem = new PlaybackItem.Builder().setUri(uri).build();
        player.a(mediaItem);
    }

    @Override
    public float getVolume() {
        return player.getVolume();
    }

    @Override
    protected boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Always reports non-live content, whatever media is set.
     */
    @Override
    protected boolean isLive() {
        return false;
    }

    @Override
    protected void pausePlayback() {
        player.pause();
    }

    @Override
    protected void startPlayback() {
        player.play();
    }

    @Override
    protected void preparePlayer() {
        player.prepare();
    }

    @Override
    protected void stopPlayback() {
        player.stop();
    }

    @Override
    public void destroy() {
        // Runs the base cleanup first, then releases the player and detaches it from the view.
        super.destroy();
        player.release();
        playerView.setPlayer(null);
    }

    @NonNull
    @Override
    public View getView() {
        return playerView;
    }

    @Override
    protected long getPosition() {
        return player.getCurrentPosition();
    }

    @Override
    protected void setVolume(float volume) {
        player.setVolume(volume);
    }

    @Override
    protected void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    protected class PlayerEventListener implements PlayerEvents.Listener {

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            notifyError(error);
        }

        @Override
        public void onPositionDiscontinuity(@NonNull PlayerEvents.PositionInfo oldPosition,
                                            @NonNull PlayerEvents.PositionInfo newPosition,
                                            int reason) {
            // Only the new position is forwarded; the old position and the reason are ignored.
            notifyPositionChanged(newPosition.positionMs);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            // Every change of isPlaying maps to exactly one of playing or paused.
            if (isPlaying) {
                notifyPlaying();
            } else {
                notifyPaused();
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Only states 3 and 4 produce a notification, ready and ended respectively; every
            // other state is dropped.
            if (playbackState == 3) {
                notifyReady();
            } else if (playbackState == 4) {
                notifyEnded();
            }
        }

        @Override
        public void onVolumeChanged(float volume) {
            notifyVolumeChanged(volume);
        }
    }
}
