// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: the player: plays nothing.
package io.bidmachine.media3.exoplayer;

import android.content.Context;

public interface ExoPlayer {

    /** Adds a listener. */
    void d(Object listener);

    /** Sets the media item. */
    void a(Object mediaItem);

    long getDuration();

    long getCurrentPosition();

    float getVolume();

    void setVolume(float volume);

    boolean isPlaying();

    void prepare();

    void play();

    void pause();

    void stop();

    void seekTo(long positionMs);

    void release();

    final class Builder {
        public Builder(Context context) {
        }

        public ExoPlayer build() {
            return new SilentPlayer();
        }
    }

    /** A player with no media: nothing plays, nothing is drawn. */
    final class SilentPlayer implements ExoPlayer {
        private float volume = 1f;
        private long position;

        @Override
        public void d(Object listener) {
        }

        @Override
        public void a(Object mediaItem) {
            position = 0;
        }

        @Override
        public long getDuration() {
            return 0;
        }

        @Override
        public long getCurrentPosition() {
            return position;
        }

        @Override
        public float getVolume() {
            return volume;
        }

        @Override
        public void setVolume(float volume) {
            this.volume = volume;
        }

        @Override
        public boolean isPlaying() {
            return false;
        }

        @Override
        public void prepare() {
        }

        @Override
        public void play() {
        }

        @Override
        public void pause() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void seekTo(long positionMs) {
            position = positionMs;
        }

        @Override
        public void release() {
        }
    }
}
