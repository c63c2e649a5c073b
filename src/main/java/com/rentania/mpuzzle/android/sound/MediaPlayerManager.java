/*
 * Keeps one MediaPlayer per raw resource id in a map, creating it on first play and reusing it
 * afterwards. play looks the id up, creates and stores a player if none exists, then starts it
 * only when it is not already playing. release and releaseAll free the native players and drop
 * them from the map. The methods that change the map are synchronized on this instance.
 */
package com.rentania.mpuzzle.android.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.rentania.logging.Logger;
import com.rentania.utils.FabricUtils;

import java.util.HashMap;
import java.util.Map;

public class MediaPlayerManager
	implements ISoundManager
{
	private Context	mContext;

	private Map<Integer, MediaPlayer> mMediaPlayers = new HashMap<Integer, MediaPlayer>();

	public MediaPlayerManager(Context context)
	{
		mContext = context;
	}
	
	@Override
	public Context getContext()
	{
		return mContext;
	}

	/**
	 * Returns null without touching the map when the platform cannot create a player. Any player
	 * already stored for this id is released before the new one replaces it, so the old native
	 * player is freed.
	 */
	public synchronized MediaPlayer create(int resId, boolean loop)
	{
		MediaPlayer player = null;
		try
		{
			player = MediaPlayer.create(mContext, resId);
			if(player == null)
				return null;
			
			player.setLooping(loop);
		}
		catch (IllegalStateException e)
		{
			FabricUtils.logException(e);
			e.printStackTrace();
		}

		release(mMediaPlayers.get(resId));

		mMediaPlayers.put(resId, player);
		return player;
	}

	@Override
	public synchronized void release(int resId)
	{
		release(mMediaPlayers.get(resId));
	}
	
	/**
	 * Frees the native player, then drops its map entry, which is found by value because only the
	 * player is known here.
	 */
	private void release(MediaPlayer player)
	{
		if (player == null)
			return;

		player.release();
		remove(player);
	}

	@Override
	public MediaPlayer play(int resId)
	{
		return play(resId, false);
	}

	@Override
	public synchronized MediaPlayer play(int resId, boolean repeat)
	{
		return play(resId, repeat, 1f);
	}
	
	@Override
	public synchronized MediaPlayer play(int resId, boolean repeat, float volume)
	{
		// repeat only takes effect when a new player is created; an existing player keeps its
		// looping setting.
		MediaPlayer mediaPlayer = getMediaPlayer(resId);
		if (mediaPlayer == null)
			mediaPlayer = create(resId, repeat);

		if (mediaPlayer != null)
		{
		    mediaPlayer.setOnErrorListener((mediaPlayer1, i, i1) -> {
                Log.e("mediaPlayer", "Error occured");
                return false;
            });

			// A player that is already playing is left as is, so the volume is applied only when
			// playback starts.
			if (!mediaPlayer.isPlaying())
			{
				try
				{
					mediaPlayer.setVolume(volume, volume);
					mediaPlayer.start();
				}
				catch (IllegalStateException e)
				{
					FabricUtils.logException(e);
					Logger.e(e);
					// A start that fails in the wrong state returns null, while the player stays
					// in the map.
					return null;
				}
			}
		}
		return mediaPlayer;
	}
	
	public MediaPlayer getMediaPlayer(int resId)
	{
		return mMediaPlayers.get(resId);
	}

	@Override
	public synchronized void pause(int resId)
	{
		MediaPlayer player = mMediaPlayers.get(resId);
		if (player != null && player.isPlaying())
			player.pause();
	}


	private synchronized void remove(MediaPlayer player)
	{
		Integer key = getKeyByValue(mMediaPlayers, player);
		mMediaPlayers.remove(key);
	}

	/**
	 * Linear scan that returns null when no entry holds the player; remove(null) then finds
	 * nothing to drop.
	 */
	private Integer getKeyByValue(Map<Integer, MediaPlayer> map, MediaPlayer value) {
		for (Map.Entry<Integer, MediaPlayer> entry : map.entrySet()) {
			if (value.equals(entry.getValue())) {
				return entry.getKey();
			}
		}
		return null;
	}

	@Override
	public synchronized void releaseAll()
	{
		for (MediaPlayer player : mMediaPlayers.values())
		{
			try
			{
				// stop throws in some player states; the exception is logged so that release still
				// runs for each player.
				player.stop();
			}
			catch (IllegalStateException e)
			{
				Logger.e(e);
			}
			player.release();
		}
		mMediaPlayers.clear();
	}

	@Override
	public synchronized void setVolume(int resId, float volume)
	{
		MediaPlayer mp = mMediaPlayers.get(resId);
		if (mp == null)
			return;

		mp.setVolume(volume, volume);
	}

}
