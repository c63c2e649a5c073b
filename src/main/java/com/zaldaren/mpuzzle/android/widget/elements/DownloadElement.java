/*
 * Entry for a package that is still downloading, sorted after packages at level 3. The constructor
 * registers it with the DownloadPackage. That package's callbacks are posted to the activity's UI
 * thread, where they either update an optional ClipDrawable progress bar or tell the activity that
 * the download finished.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.graphics.drawable.ClipDrawable;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.activities.PuzzleSelectorActivity;
import com.zaldaren.mpuzzle.android.market.DownloadPackage;
import com.zaldaren.mpuzzle.android.market.IDownloadPackageListener;

public class DownloadElement extends AbsResourceElement implements IDownloadPackageListener
{
	DownloadPackage mPackage = null;
	ClipDrawable	mProgressElement = null;
	PuzzleSelectorActivity mActivity = null;

	public DownloadElement(PuzzleSelectorActivity context, DownloadPackage puzzlePackage)
	{
		super(context);

		mActivity = context;
		
		mPackage = puzzlePackage;
		// Registering here means the package holds a reference to this element from construction
		// on.
		mPackage.addDownloadPackageListener(this);
	}

	@Override
	protected int getIdName()
	{
		return R.string.name_empty;
	}

	@Override
	protected int getIdDrawable()
	{
		return R.drawable.puzzle_selector_all_puzzles;
	}

	public String getId()
	{
		return mPackage.getID();
	}

	/**
	 * Called when a view binds, and applies the current progress at once; for example, progress
	 * 0.5 gives floor(50.0), so level 50. Passing null detaches the bar, and later updates are
	 * then skipped.
	 */
	public void setProgressElement(ClipDrawable progressElement)
	{
		mProgressElement = progressElement;
		if (mProgressElement != null)
		{
			int progress = (int) Math.floor(mPackage.getProgress()*100);
			mProgressElement.setLevel(progress);
		}
	}

	@Override
	public boolean isSelected()
	{
		return false;
	}

	@Override
	public void onGetDownloadPath(String downloadPath) {}

	@Override
	public void onFinishDownload()
	{
		// The activity is notified through runOnUiThread, so packageDownloaded runs on the UI
		// thread whichever thread calls this.
		mActivity.runOnUiThread( new
		Runnable()
		{
			@Override
			public void run()
			{
				mActivity.packageDownloaded(DownloadElement.this);
			}
		});
	}

	@Override
	public void onUpdateDownload(final Integer totalUpdate, String downloadPath)
	{
		mActivity.runOnUiThread( new
		Runnable()
		{
			@Override
			public void run()
			{
				if (mProgressElement != null)
				{
					// The level is totalUpdate times 100, so 4 gives 400. The null check runs on
					// the UI thread when the posted task executes, not when the update arrives.
					int level = (int) Math.floor(totalUpdate.intValue()*100);
					mProgressElement.setLevel(level);
				}
			}
		});
	}

	@Override
	public void onFailDownload() {}

	@Override
	protected int getSortLevel()
	{
		return SORT_LEVEL_DOWNLOADS;
	}
}
