/*
 * Coordinates background texture loading through two static lists. addPuzzleThread starts a task
 * on a new thread only while no task is running (limit 1), and removePuzzleThread moves a task
 * from the running list to the upload queue. loadCurrentTexture, called from the renderer's draw
 * pass, runs loadTexture on the oldest queued task and then drops it.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel;

import com.zaldaren.mpuzzle.android.opengl.carousel.GLPuzzleIcon.LoadTexturesTask;

import java.util.ArrayList;

public class CarouselTextureLoader {
	
	private final static int mThreadMaxCount = 1;
	
	private static ArrayList<LoadTexturesTask> mThreadList = new ArrayList<LoadTexturesTask>();
	
	private static ArrayList<LoadTexturesTask> mLoadThreadList = new ArrayList<LoadTexturesTask>();
	
	public static boolean addPuzzleThread(LoadTexturesTask threadTask) {
		boolean res = false;
		// When the slot is taken, the task is neither stored nor started, and false is returned.
		if (mThreadList.size() < mThreadMaxCount) {
			mThreadList.add(threadTask);
			new Thread(threadTask).start();
			res = true;
		}
		return res;
	}

	public static boolean isPuzzleDownloaderHavePlace() {
		return mThreadList.size() < mThreadMaxCount;
	}

	public static void loadCurrentTexture() {
		if (mLoadThreadList.size() > 0) {
			LoadTexturesTask task = mLoadThreadList.get(0);
			if (task != null) {
				task.loadTexture();
				mLoadThreadList.remove(task);
			}			
		}
	}
		
	public static void removePuzzleThread(LoadTexturesTask threadTask) {
		mLoadThreadList.add(threadTask);
		mThreadList.remove(threadTask);
	}

}
