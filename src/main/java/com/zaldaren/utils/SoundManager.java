/*
 * Plays sound resources through one SoundPool keyed by resource id, with up to five concurrent
 * streams. mIds maps each resource to its loaded sample and mSreams to the last stream started for
 * it. mPending holds plays requested before loading finished, and the load listener starts them
 * once loading succeeds. play always returns null rather than a MediaPlayer.
 */
package com.zaldaren.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

public class SoundManager implements ISoundManager {

	private static final int SRC_QUALITY = 1;
	private static final int PRIORITY = 0;
	private static final int MAX_STREAMS = 5;

	private SoundPool mSoundPool;
	private Map<Integer, Integer> mIds = new HashMap<Integer, Integer>();
	/**
	 * Holds only the latest stream for each resource, so pause stops only the most recent play.
	 */
	private Map<Integer, Integer> mSreams = new HashMap<Integer, Integer>();
	/**
	 * Keyed by sample id. The array holds the resource id and the SoundPool loop count, which is
	 * -1 for endless repeat and 0 for a single play.
	 */
	private Map<Integer, int[]> mPending = new HashMap<Integer, int[]>();
	private Context mContext;

	public SoundManager(Context context) {
		mContext = context;
		mSoundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, SRC_QUALITY);
		mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// Removing first makes each pending request start at most once. A failed load
				// (non-zero status) or a request already cancelled by pause leaves nothing to
				// play.
				int[] pending = mPending.remove(sampleId);
				if (pending == null || status != 0) {
					return;
				}
				mSreams.put(pending[0], soundPool.play(sampleId, 1F, 1F, PRIORITY, pending[1], 1F));
			}
		});
	}

	@Override
	public Context getContext() {
		return mContext;
	}

	public int load(int resourceId, boolean repeating) {
		int id = mSoundPool.load(mContext, resourceId, PRIORITY);
		mIds.put(resourceId, id);
		return id;
	}

	@Override
	public void pause(int resourceId) {
		// A sound still loading does not start once its load completes.
		Integer id = mIds.get(resourceId);
		if (id != null) {
			mPending.remove(id);
		}
		Integer stream = mSreams.get(resourceId);
		if (stream != null) {
			mSoundPool.pause(stream);
		}
	}

	@Override
	public MediaPlayer play(int resId) {
		return play(resId, false);
	}

	@Override
	public MediaPlayer play(int resourceId, boolean repeating) {
		Integer id = mIds.get(resourceId);
		if (id == null) {
			// Loading is asynchronous, so playback starts once loading completes.
			id = load(resourceId, repeating);
			mPending.put(id, new int[] { resourceId, repeating ? -1 : 0 });
			return null;
		}
		int stream = mSoundPool.play(id, 1F, 1F, PRIORITY, repeating ? -1 : 0, 1F);
		mSreams.put(resourceId, stream);
		return null;
	}

	@Override
	public void release(int resourceId) {
		// Forgetting the sample makes the next play load it again; the last stream id stays in
		// mSreams.
		Integer id = mIds.remove(resourceId);
		if (id != null) {
			unload(id);
		}
	}

	private void unload(int resId) {
		mSoundPool.unload(resId);
	}

	@Override
	public void releaseAll() {
		mSoundPool.release();
	}
}
