/*
 * Limits background texture loading to one running task at a time and hands finished tasks back
 * for a final load step. A task started by addPuzzleThread stays in the running list until
 * removePuzzleThread moves it to the pending list, and loadCurrentTexture then calls loadTexture
 * on the oldest pending task, one task per call.
 */
package com.rentania.mpuzzle.android.opengl.carousel;

import com.rentania.mpuzzle.android.opengl.carousel.GLPuzzleIcon.LoadTexturesTask;

import java.util.ArrayList;

public class CarouselTextureLoader
{	
	private static final int				mThreadMaxCount		= 1;
	private static ArrayList<LoadTexturesTask> mThreadList		= new ArrayList<GLPuzzleIcon.LoadTexturesTask>();
	private static ArrayList<LoadTexturesTask> mLoadThreadList	= new ArrayList<LoadTexturesTask>();
	
	public static boolean isPuzzleDownloaderHavePlace()
	{
		return mThreadList.size() < mThreadMaxCount;
	}
	
	public static void removePuzzleThread(LoadTexturesTask task)
	{
		mLoadThreadList.add(task);
		mThreadList.remove(task);
	}
	
	public static void loadCurrentTexture()
	{
		if (mLoadThreadList.size() > 0)
		{
			LoadTexturesTask task = mLoadThreadList.get(0);
			if (task != null)
			{
				task.loadTexture();
				mLoadThreadList.remove(task);
			}
		}
	}
	
	public static boolean addPuzzleThread(LoadTexturesTask task)
	{
		if (mThreadList.size() < mThreadMaxCount)
		{
			mThreadList.add(task);
			new Thread(task).start();
			return true;
		}
		return false;
	}	
}
