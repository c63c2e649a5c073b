/*
 * Plays short effects through one shared SoundPool of up to 15 streams and caches each raw
 * resource's sample id. initSoundManager must run first, because playSound ignores uncached sounds
 * while no context is set.
 */
package com.rentania.mpuzzle.android.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.concurrent.ConcurrentHashMap;

public class SoundManager
{
	static final int MAX_STREAMS = 15;
	private static ConcurrentHashMap<Integer, Integer> mSoundPoolMap = new ConcurrentHashMap<Integer, Integer>();
	private static SoundPool sp = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
	private static Context mContext = null;

	public static synchronized void initSoundManager(Context context)
	{
		SoundManager.mContext = context.getApplicationContext();
	}

	public static void playSound(Integer resId)
	{
		// Later calls play the cached sample directly: both channels at volume 1, priority 0, no
		// loop, normal rate.
		Integer soundID = mSoundPoolMap.get(resId);

		if (mSoundPoolMap.get(resId) == null)
		{
			if (mContext != null)
			{
				// The listener belongs to the whole pool, so each new load replaces it, and every
				// sample that finishes loading is played.
				soundID = sp.load(mContext, resId, 1);
				// the first request for a sound plays it once loading completes
				sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					@Override
					public void onLoadComplete(SoundPool pool, int sampleId, int status) {
						sp.play(sampleId, 1, 1, 0, 0, 1);
					}
				});
				// Cached as soon as loading is queued, so later calls skip loading.
				mSoundPoolMap.put(resId, soundID);
			}
		} else if (soundID != null)
			sp.play(soundID, 1, 1, 0, 0, 1);
	}
}
