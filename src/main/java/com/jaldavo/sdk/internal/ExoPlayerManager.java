/*
 * Keeps one ExoPlayer per sound string in a map and creates, loops, replays, pauses and releases
 * them; all public methods besides the constructor are synchronized on the manager, so they never
 * run at the same time. playAtVolume reuses a stored player, restarting it if it has ended, or
 * goes through loadPlayer, which builds and prepares a new player, releases any old one under the
 * same key and stores the new one. A paused flag set by onPause and cleared by onResume makes
 * loadPlayer hand back null.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.HashMap;
import java.util.Map;
import audio.MediaPlayerManager;

public class ExoPlayerManager implements MediaPlayerManager {
    private Context context;
    /**
     * Keyed by uri.toString(); loadPlayer releases the previous player first, so a key holds at
     * most one player.
     */
    private Map<String, ExoPlayer> players = new HashMap<>();
    /**
     * True between onPause and onResume; only loadPlayer reads it.
     */
    private boolean paused = false;

    public ExoPlayerManager(Context context) {
        this.context = context;
    }

    /**
     * Builds a player for uri and prepares it at once; starting playback is left to the caller.
     */
    private ExoPlayer createPlayer(Context context, Uri uri) {
        ExoPlayer build = new ExoPlayer.b(context, new RendererFactory(context).setExtensionMode(0)).g();
        build.d(PlayerCore.fromUri(uri));
        build.prepare();
        return build;
    }

    /**
     * Linear search by equals; returns null when the player is no longer stored.
     */
    private String findKeyForPlayer(ExoPlayer mediaPlayer) {
        for (Map.Entry<String, ExoPlayer> entry : this.players.entrySet()) {
            if (mediaPlayer.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Pausing can throw IllegalStateException; it is logged and swallowed so onPause still reaches
     * the remaining players.
     */
    private void pausePlayer(ExoPlayer mediaPlayer) {
        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            Logger5.logError(e);
        }
    }

    /**
     * Accepts null so callers can pass a map lookup straight in; the map entry is removed first,
     * then the player's resources are freed.
     */
    private void releasePlayer(ExoPlayer mediaPlayer) {
        if (mediaPlayer == null) {
            return;
        }
        removePlayer(mediaPlayer);
        mediaPlayer.release();
    }

    /**
     * A null key from findKeyForPlayer removes nothing, since entries are only stored under
     * uri.toString().
     */
    private synchronized void removePlayer(ExoPlayer mediaPlayer) {
        this.players.remove(findKeyForPlayer(mediaPlayer));
    }

    @Override // com.jaldavo.sdk.internal.PlayerController
    public synchronized ExoPlayer play(String str, boolean z) {
        return playAtVolume(str, z, 1.0f);
    }

    @Override // com.jaldavo.sdk.internal.PlayerController
    public synchronized ExoPlayer playAtVolume(String str, boolean z, float f) {
        ExoPlayer mediaPlayer = getPlayer(str);
        // No stored player: load one; null means creation failed or the manager is paused.
        if (mediaPlayer == null) {
            ExoPlayer loadPlayer = loadPlayer(Uri.parse(str), z);
            if (loadPlayer != null) {
                // Playback errors are only logged; the player stays in the map.
                loadPlayer.f(new ExoPlaybackPlayer.Listener() {
                    @Override
                    public void onPlayerError(@NonNull PlaybackException error) {
                        Logger5.logErrorWithMessage(error, "mediaPlayer Error occured");
                    }
                });
                // A freshly prepared player is started here at the requested volume; if starting
                // throws, the error is reported and null returned while the player stays stored.
                if (!loadPlayer.isPlaying()) {
                    try {
                        loadPlayer.setVolume(f);
                        loadPlayer.play();
                        return loadPlayer;
                    } catch (IllegalStateException e) {
                        CrashReporter.recordError(e);
                        Logger5.logError(e);
                        return null;
                    }
                }
                return loadPlayer;
            }
            return null;
        }
        // Stored player: the volume is updated before playback resumes.
        mediaPlayer.setVolume(f);
        // 4 is STATE_ENDED: a finished sound starts again from the beginning; a paused one resumes.
        if (mediaPlayer.getPlaybackState() == 4) {
            mediaPlayer.seekTo(0);
        }
        mediaPlayer.play();
        return mediaPlayer;
    }

    @Override // com.jaldavo.sdk.internal.PlayerController
    public synchronized void release(String str) {
        // An unknown key passes null, which releasePlayer ignores.
        releasePlayer(this.players.get(str));
    }

    @Override // com.jaldavo.sdk.internal.PlayerController
    public synchronized void pause(String str) {
        ExoPlayer mediaPlayer = this.players.get(str);
        if (mediaPlayer != null) {
            pausePlayer(mediaPlayer);
        }
    }

    @Override // com.jaldavo.sdk.internal.PlayerController
    public synchronized void setVolume(String str, float f) {
        ExoPlaybackPlayer mediaPlayer = this.players.get(str);
        // An unknown key does nothing.
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setVolume(f);
    }

    public synchronized ExoPlayer getPlayer(String str) {
        return this.players.get(str);
    }

    @Override // com.jaldavo.sdk.internal.PlayerController
    public synchronized void onPause() {
        this.paused = true;
        for (ExoPlayer mediaPlayer : this.players.values()) {
            pausePlayer(mediaPlayer);
        }
    }

    @Override // com.jaldavo.sdk.internal.PlayerController
    public synchronized void onResume() {
        this.paused = false;
    }

    @Nullable
    public synchronized ExoPlayer loadPlayer(Uri uri, boolean z) {
        ExoPlayer createPlayer;
        try {
            createPlayer = createPlayer(this.context, uri);
            if (z) {
                // Looping request: repeat mode 2 is media3's REPEAT_MODE_ALL.
                createPlayer.setRepeatMode(2);
            }
            // The old player for the same key is released before the new one takes its place, so
            // it is not left holding resources.
            releasePlayer(this.players.get(uri.toString()));
            this.players.put(uri.toString(), createPlayer);
        } catch (IllegalStateException e) {
            CrashReporter.recordError(e);
            e.printStackTrace();
            return null;
        }
        // While paused the new player is still stored, but null comes back, so playAtVolume
        // returns null without starting it.
        return !this.paused ? createPlayer : null;
    }
}
