/*
 * Static bookkeeping for texture loading tasks. At most one task runs on a background thread at a
 * time. When it finishes, it moves to a pending list, and each loadCurrentTexture call completes
 * one pending task.
 */
package com.zaldaren.mpuzzle.android.opengl.feature;

import java.util.ArrayList;

public class FeatureTextureLoader {
	private static ArrayList<GLFeatureRectangle.LoadTexturesTask> mThreadList = new ArrayList<GLFeatureRectangle.LoadTexturesTask>();

	private static ArrayList<GLFeatureRectangle.LoadTexturesTask> mLoadThreadList = new ArrayList<GLFeatureRectangle.LoadTexturesTask>();

	private static final int mThreadMaxCount = 1;

	/**
	 * When the single slot is taken, this starts nothing and returns false, and the caller has to
	 * try again later.
	 */
	public static boolean addPuzzleThread(GLFeatureRectangle.LoadTexturesTask task) {
		boolean result = false;
		if (mThreadList.size() < mThreadMaxCount) {
			mThreadList.add(task);
			new Thread(task).start();
			result = true;
		}
		return result;
	}

	public static boolean isPuzzleDownloaderHavePlace() {
		return mThreadList.size() < mThreadMaxCount;
	}

	public static void loadCurrentTexture() {
		// Handles only the oldest pending task per call.
		if (mLoadThreadList.size() > 0) {
			GLFeatureRectangle.LoadTexturesTask task = mLoadThreadList.get(0);
			if (task != null) {
				task.loadTexture();
				mLoadThreadList.remove(task);
			}
		}
	}

	public static void removePuzzleThread(GLFeatureRectangle.LoadTexturesTask task) {
		// Queues the finished task for loadTexture and frees its running slot.
		mLoadThreadList.add(task);
		mThreadList.remove(task);
	}
}
