/*
 * Keeps at most one MediaPlayer per sound resource id in a map and drives its lifecycle: create,
 * play, pause, release and releaseAll. play reuses the stored player for an id, or creates and
 * registers one. Releasing a player also removes its map entry, so a later play builds a fresh
 * one. Most methods are synchronized on the manager, so map changes do not overlap.
 */
package com.rentania.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.util.Log;

import com.rentania.logging.Logger;
import com.crashlytics.android.Crashlytics;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

public class MediaPlayerManager implements ISoundManager {

    private Context mContext;
    /**
     * Maps a resource id to the player currently registered for it.
     */
    private Map<Integer, MediaPlayer> mMediaPlayers;

    public MediaPlayerManager(Context context) {
        mMediaPlayers = new HashMap<Integer, MediaPlayer>();

        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public synchronized MediaPlayer create(int pResId, boolean isLooping) {
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(mContext, pResId);
            // MediaPlayer.create gives null when the resource cannot be prepared, and the map is
            // then left untouched.
            if (mediaPlayer == null)
                return mediaPlayer;
            mediaPlayer.setLooping(isLooping);
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        // Any earlier player for the same id is released before it is replaced, so at most one
        // player per id stays open.
        release(mMediaPlayers.get(pResId));
        mMediaPlayers.put(pResId, mediaPlayer);

        return mediaPlayer;
    }

    @Override
    public synchronized void release(int pResId) {
        final MediaPlayer mediaPlayer = mMediaPlayers.get(pResId);
        release(mediaPlayer);
    }

    /**
     * Finds the map entry by scanning for the player object itself, so the id does not need to be
     * known here.
     */
    private void release(MediaPlayer mediaPlayer) {
        if (mediaPlayer == null)
            return;
        mediaPlayer.release();
        remove(mediaPlayer);
    }

    @Override
    public MediaPlayer play(int pResId) {
        return play(pResId, false);
    }

    @Override
    public synchronized MediaPlayer play(int pResId, boolean isLooping) {
        MediaPlayer mediaPlayer = getMediaPlayer(pResId);
        // A missing player is created with the requested looping flag. An existing one keeps its
        // flag, so for example play(id, true) on a non-looping player does not make it loop.
        if (mediaPlayer == null) {
            mediaPlayer = create(pResId, isLooping);
        }
        if (mediaPlayer != null) {
            mediaPlayer.setOnErrorListener(new OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    Log.e("mediaPlayer", "Error occured");
                    return false;
                }
            });
            // Calling play on a player that is already playing does not restart it from the
            // beginning.
            if (!mediaPlayer.isPlaying()) {
                try {
                    mediaPlayer.start();
                } catch (IllegalStateException e) {
                    Crashlytics.logException(e);
                    Logger.e(e);
                    // A null return means start failed, but the player stays registered under its
                    // id.
                    return null;
                }
            }
        }
        return mediaPlayer;
    }

    public MediaPlayer getMediaPlayer(int pResId) {
        return mMediaPlayers.get(pResId);
    }

    @Override
    public synchronized void pause(int pResId) {
        MediaPlayer mediaPlayer = mMediaPlayers.get(pResId);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private synchronized void remove(MediaPlayer mediaPlayer) {
        Integer key = getKeyByValue(mediaPlayer);
        mMediaPlayers.remove(key);
    }

    private Integer getKeyByValue(MediaPlayer mediaPlayer) {
        for (Entry<Integer, MediaPlayer> entry : mMediaPlayers.entrySet()) {
            if (mediaPlayer.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }

    @Override
    public synchronized void releaseAll() {

        Collection<MediaPlayer> mediaPlayers = mMediaPlayers.values();
        for (MediaPlayer mp : mediaPlayers) {
            try {
                // stop can throw when a player is in a state that does not allow it. The exception
                // is logged so that every player is still released.
                mp.stop();
            } catch (IllegalStateException e) {
                Logger.e(e);
            }
            mp.release();
        }
        mMediaPlayers.clear();
    }

}
