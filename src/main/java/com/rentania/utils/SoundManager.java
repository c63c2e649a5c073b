/*
 * Plays raw sound resources through a SoundPool of up to five music streams, keyed by resource id.
 * mIds maps resource ids to pool sample ids. mSreams keeps the latest stream id per resource for
 * pause. mPending holds sounds whose first play is waiting for their load to finish, and the load
 * listener starts them.
 */
package com.rentania.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundManager implements ISoundManager
{
	private static final int MAX_STREAMS = 5;
	private static final int SRC_QUALITY = 1;
	private static final int PRIORITY = 0;
	private Context mContext;
	private Map<Integer, Integer> mIds = new HashMap<Integer, Integer>();
	private Map<Integer, Integer> mSreams = new HashMap<Integer, Integer>();
	/**
	 * Keyed by sample id; each value is {resource id, loop count}.
	 */
	private Map<Integer, int[]> mPending = new HashMap<Integer, int[]>();
	
	private SoundPool mSoundPool;
	
	public SoundManager(Context pContext)
	{
		mContext = pContext;
		mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SRC_QUALITY);
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
		{
			@Override
			public void onLoadComplete(SoundPool pSoundPool, int pSampleId, int pStatus)
			{
				int[] pending = mPending.remove(pSampleId);
				// Status 0 means success; failed loads and sounds paused while loading are
				// dropped.
				if (pending == null || pStatus != 0)
					return;
				// A loop of -1 repeats forever and 0 plays once; the rate is 1.
				int streamID = pSoundPool.play(pSampleId, 1.0f, 1.0f, PRIORITY, pending[1], 1);
				mSreams.put(pending[0], streamID);
			}
		});
	}
	
	
	@Override
	public Context getContext()
	{
			return mContext;
	}
	
	public int load(int pId, boolean pLoop)
	{
		int id = mSoundPool.load(mContext, pId, PRIORITY);
		mIds.put(pId, id);
		return id;
	}

	@Override
	public void release(int pId)
	{
		Integer id = mIds.remove(pId);
		if (id != null)
			unload(id);
	}

	@Override
	public MediaPlayer play(int pId)
	{
		return play(pId, false);
	}


	/**
	 * Always returns null.
	 */
	@Override
	public MediaPlayer play(int pId, boolean pLoop)
	{
	    MediaPlayer result = null;
		Integer id = mIds.get(pId);
		// Loads the sound on first play if it was not loaded before.
		// Playback then starts once loading completes.
		if (id == null)
		{
			id = load(pId, pLoop);
			mPending.put(id, new int[] { pId, pLoop ? -1 : 0 });
			return result;
		}

		// Overwrites the previous stream id, so after two plays pause stops only the second
		// stream.
		int streamID = mSoundPool.play(id, 1.0f, 1.0f, PRIORITY, pLoop ? -1 : 0, 1);
		mSreams.put(pId, streamID);
		return result;
	}

	@Override
	public void pause(int pId)
	{
		// A sound still loading does not start once its load completes.
		Integer id = mIds.get(pId);
		if (id != null)
			mPending.remove(id);
		Integer steramID = mSreams.get(pId);
		if (steramID != null)
			mSoundPool.pause(steramID);
	}
	
	private void unload(int pId)
	{
		mSoundPool.unload(pId);
	}


	@Override
	public void releaseAll()
	{
		// After this the pool cannot be used, while the maps keep their entries.
		mSoundPool.release();
	}
}
