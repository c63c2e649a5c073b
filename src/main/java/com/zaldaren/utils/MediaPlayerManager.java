/*
 * Keeps at most one MediaPlayer per resource id in a map, and starts, pauses and frees those
 * players on request. play looks up or creates the player for an id. create releases any earlier
 * player stored under that id. When a non-looping sound completes, it is released and dropped from
 * the map, so the next play builds a fresh one. Every change to the map happens inside a
 * synchronized method.
 */
package com.zaldaren.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.util.Log;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.MusicManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Provides handling several MediaPlayers
 */
public class MediaPlayerManager implements MediaPlayer.OnCompletionListener, ISoundManager {
	private Context mContext;
	
	private Map<Integer, MediaPlayer> mMediaPlayers = new HashMap<Integer, MediaPlayer>();
	
	public MediaPlayerManager(Context context) {
		mContext = context;
	}

	/**
	 * Scans the entries by equality. It returns null once the player is no longer mapped, and
	 * removing a null key leaves the map unchanged.
	 */
	private Integer getKeyByValue(MediaPlayer mp) {
		for (Entry<Integer, MediaPlayer> entry : mMediaPlayers.entrySet()) {
			if (mp.equals(entry.getValue())) {
				return entry.getKey();
			}
		}
		return null;
	}
	
	private void release(MediaPlayer mp) {
		if (mp != null) {
			mp.release();
			this.remove(mp);
		}
	}
	
	private synchronized void remove(MediaPlayer mp) {
		Integer key = getKeyByValue(mp);
		mMediaPlayers.remove(key);
	}
	
	/**
	 * If MediaPlayer.create returns null, this returns null and leaves any existing player under
	 * that id in place.
	 */
	public synchronized MediaPlayer create(int resourceId, boolean looping) {

		MediaPlayer mp = null;
		try {
			mp = MediaPlayer.create(mContext, resourceId);
			if(mp == null) {
				return mp;
			}
			mp.setLooping(looping);
			mp.setOnCompletionListener(this);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		// release old player, if exist
		MediaPlayer old = mMediaPlayers.get(resourceId);
		release(old);

		// save new player
		mMediaPlayers.put(resourceId, mp);

		return mp;
	}

	public  Context getContext() {
		return mContext;
	}
	
	public MediaPlayer getMediaPlayer(int resourceId) {
		return mMediaPlayers.get(resourceId);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Looping players stay mapped for reuse, while a finished one-shot is freed so that a
		// later play recreates it.
		if (!mp.isLooping()) {
			release(mp);
		}
		
	}

	public synchronized void pause(int resourceId) {
		MediaPlayer mp = mMediaPlayers.get(resourceId);
		if (mp != null) {
			if (mp.isPlaying()){
				mp.pause();
			}
		}
	}

	public MediaPlayer play(final int resourceId) {
		return play(resourceId, false);
	}

	public synchronized MediaPlayer play(int resourceId, boolean looping) {
		MediaPlayer mediaPlayer = getMediaPlayer(resourceId);
		if (mediaPlayer == null) {
			mediaPlayer = create(resourceId, looping);
			if (mediaPlayer != null) {
				// Only newly created players get this listener. A playback error turns sound off
				// through MusicManager, and returning false lets the player also report
				// completion.
				mediaPlayer.setOnErrorListener(new OnErrorListener(){
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						Log.e("mediaPlayer", "Error occured");
						MusicManager.setSoundEnabled(false);
						return false;
					}
				});
			}
			
		}

		// A player that is already playing is not restarted. If start fails, the caller gets null
		// while the player stays in the map.
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			try {
				mediaPlayer.start();
			} catch (IllegalStateException e) {
				Logger.e(e);
				mediaPlayer = null;
			}
		}
		return mediaPlayer;
	}

	public synchronized void release(int resourceId) {

		MediaPlayer mp = mMediaPlayers.get(resourceId);
		release(mp);
	}

	public synchronized void releaseAll() {
		Collection<MediaPlayer> mediaPlayers = mMediaPlayers.values();
		for(MediaPlayer mp : mediaPlayers) {
			try {
				mp.stop();
			} catch (IllegalStateException e) {
				Logger.e(e);
			}
			mp.release();
		}
		mMediaPlayers.clear();
	}
}
