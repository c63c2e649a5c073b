/*
 * Keeps one prepared ExoPlayer per media URI string and starts, pauses, sets the volume of and
 * releases them by that key. play looks the key up, or builds, prepares and stores a new player
 * through create, then starts it. A paused flag, set by onPause and cleared by onResume, makes
 * create store players without returning them, so nothing new starts while paused. Most public
 * methods are synchronized on the manager, and each replaced or released player leaves the map
 * before it is released.
 */
package audio;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import com.rentania.utils.CrashLogger;

import java.util.HashMap;
import java.util.Map;

public class ExoMediaPlayerManager implements MediaPlayerManager{

    /**
     * Keyed by the URI string given to create, which is also the key that play parses back into a
     * URI.
     */
    private Map<String, ExoPlayer> players;
    private boolean paused;
    private Context context;

    public ExoMediaPlayerManager(Context context){
        this.context = context;
        players = new HashMap<>();
        paused = false;
    }

    private ExoPlayer createPlayer(Context context, Uri uri) {
        ExoPlayer exoPlayer =
                new ExoPlayer.Builder(context)
                        .build();
        exoPlayer.setMediaItem(MediaItem.fromUri(uri));
        exoPlayer.prepare();
        return exoPlayer;
    }

    /**
     * Linear scan by equals; returns null when the player is not in the map.
     */
    private String findKeyForPlayer(ExoPlayer player) {
        for(Map.Entry<String, ExoPlayer> entry : players.entrySet()) {
            if (player.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    private void pausePlayer(ExoPlayer player) {
        try {
            player.pause();
        } catch (IllegalStateException e) {
            timber.log.Timber.e(e);
        }
    }

    private void releasePlayer(ExoPlayer player) {
        if (player == null) {
            return;
        }

        // Removing first keeps the map from handing out a player that has already been released.
        removePlayer(player);
        player.release();
    }

    private synchronized void removePlayer(ExoPlayer player) {
        String key = findKeyForPlayer(player);
        players.remove(key);
    }

    /**
     * The new player is built before the old one under the same key is released, then replaces it
     * in the map. While paused it is still stored but null is returned, so a later play after
     * onResume finds and starts it. An IllegalStateException while building is logged and gives
     * null.
     */
    @Nullable
    public synchronized ExoPlayer create(Uri uri, boolean loop) {
        ExoPlayer player;
        try {
            player = createPlayer(context, uri);
            if (loop) {
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
            }
            releasePlayer(players.get(uri.toString()));
            players.put(uri.toString(), player);
            if (paused) {
                return null;
            }
        } catch (IllegalStateException e) {
            CrashLogger.logException(e);
            e.printStackTrace();
            return null;
        }
        return player;
    }

    @Override
    public Context getContext() {
        return context;
    }

    public ExoPlayer getMediaPlayer(String key) {
        return players.get(key);
    }

    @Override
    public synchronized void onPause() {
        paused = true;
        for (ExoPlayer player : players.values()) {
            pausePlayer(player);
        }
    }

    @Override
    public synchronized void onResume() {
        paused = false;
    }

    @Override
    public synchronized void pause(String key) {
        ExoPlayer player = players.get(key);
        if (player != null) {
            pausePlayer(player);
        }
    }

    @Override
    public ExoPlayer play(String key) {
        return play(key, false);
    }

    @Override
    public synchronized void release(String key) {
        releasePlayer(players.get(key));
    }

    @Override
    public synchronized void releaseAll() {
        // Stops and releases each player directly and clears the map once, rather than removing
        // entries during the loop.
        for(ExoPlayer player : players.values()) {
            player.stop();
            player.release();
        }
        players.clear();
    }

    public synchronized void setVolume(String key, float volume) {
        ExoPlayer player = players.get(key);
        if (player == null) {
            return;
        }
        player.setVolume(volume);
    }

    public synchronized ExoPlayer play(String key, boolean loop) {
        return play(key, loop, 1f);
    }

    /**
     * Example: after onPause, play("x") has create store a new player and return null, so this
     * returns null; after onResume the same call takes the existing-player branch and starts that
     * player.
     */
    public synchronized ExoPlayer play(String key, boolean loop, float volume) {
        ExoPlayer player = getMediaPlayer(key);
        if (player == null) {
            player = create(Uri.parse(key), loop);
            if (player == null) {
                return null;
            }
            // Playback errors are only logged, and the listener is added only on this path, not to
            // players that create stored while paused.
            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerError(@NonNull PlaybackException error) {
                    timber.log.Timber.e(error, "mediaPlayer Error occured");
                }
            });
            // If starting fails, the error is logged and null is returned, though the player stays
            // in the map.
            if (!player.isPlaying()) {
                try {
                    player.setVolume(volume);
                    player.play();
                } catch (IllegalStateException e) {
                    CrashLogger.logException(e);
                    timber.log.Timber.e(e);
                    return null;
                }
            }
        } else {
            // An existing player resumes from its current position with the new volume; one that has
            // ended starts again from the beginning. The loop flag applies only at creation.
            player.setVolume(volume);
            if (player.getPlaybackState() == Player.STATE_ENDED) {
                player.seekTo(0);
            }
            player.play();
        }
        return player;
    }
}
