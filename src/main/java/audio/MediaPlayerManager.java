/*
 * Contract for keyed media players: play, pause, release and volume by key, plus host pause and
 * resume hooks; the play variants may return null.
 */
package audio;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.ExoPlayer;

public interface MediaPlayerManager {
    Context getContext();
    void pause(String key);
    @Nullable
    ExoPlayer play(String key);
    void release(String key);
    void releaseAll();
    void onPause();
    void onResume();
    void setVolume(String key, float volume);
    @Nullable ExoPlayer play(String key, boolean loop);
    @Nullable ExoPlayer play(String key, boolean loop, float volume);
}
