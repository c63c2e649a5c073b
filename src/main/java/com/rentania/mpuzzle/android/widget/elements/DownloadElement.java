/*
 * List entry for a package being downloaded, sorted into the downloads group. It holds the
 * download and an optional progress bar that setProgress updates. Progress updates are dropped
 * until a bar is attached.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.widget.ProgressBar;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.market.downloader.DownloadPackage;

public class DownloadElement extends BaseResourceElement
{
    private DownloadPackage mDownloadPackage;
	private ProgressBar mProgressElement = null;

	public DownloadElement(DownloadPackage packageInfo)
	{
		mDownloadPackage = packageInfo;
	}

    public DownloadPackage getDownloadPackage()
    {
        return mDownloadPackage;
    }
    
    public void setProgressElement(ProgressBar progressElement)
	{
		this.mProgressElement = progressElement;
	}
    
    /**
     * The value goes straight to ProgressBar.setProgress, which clamps it to the range 0 to the
     * bar's max.
     */
    public void setProgress(int progress)
    {
    	if (mProgressElement != null)
    	{
    		mProgressElement.setProgress(progress);
    	}
    }

    @Override
	protected int getIdDrawable()
	{
		return 0;
	}

    @Override
	protected int getIdName()
	{
		return R.string.name_empty;
	}

    @Override
	protected int getSortLevel()
	{
		return SORT_LEVEL_DOWNLOADS;
	}

	@Override
	public boolean isSelectable()
	{
		return false;
	}
}
