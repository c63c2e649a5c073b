/*
 * Wraps one puzzle together with its row state in a detail list: whether the download button is
 * shown, whether the row is marked for deletion, the download progress and whether a download has
 * begun. Progress starts at 0, and nothing here clamps it.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import com.rentania.mpuzzle.android.social.objects.SoPuzzle;

public class DetailPuzzleItem
{
	private boolean isDownloadButtonShown;
	private boolean	selectedToDelete;
	
	/**
	 * This flag can only be turned on, and no method clears it, so it stays true for the life of
	 * the item.
	 */
	private boolean mDownloadingStarted;
	private float mProgress = 0;
	private SoPuzzle puzzle;

	public DetailPuzzleItem(SoPuzzle puzzle)
	{
		this.puzzle = puzzle;
	}

	public SoPuzzle getPuzzle()
	{
		return puzzle;
	}

	public void setSelectedToDelete(boolean selectedToDelete)
	{
		this.selectedToDelete = selectedToDelete;
	}
	
	public boolean isSelectedToDelete()
	{
		return selectedToDelete;
	}
	
	public void setProgress(float progress)
	{
		mProgress = progress;
	}
	
	public float getProgress()
	{
		return mProgress;
	}

	public boolean isDownloadButtonShown() 
	{
		return isDownloadButtonShown;
	}

	public void setDownloadButtonShown(boolean isDownloadButtonShown) 
	{
		this.isDownloadButtonShown = isDownloadButtonShown;
	}
	
	public void setDownloadingStarted()
	{
		mDownloadingStarted = true;
	}
	
	public boolean isDowloadingStarted()
	{
		return mDownloadingStarted;
	}
}
