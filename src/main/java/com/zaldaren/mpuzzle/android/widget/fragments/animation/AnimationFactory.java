/*
 * Picks the download-start effect by platform level: from Honeycomb (API 11) on, the
 * property-animator version; below it, the version that hides the grid at once.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.animation;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class AnimationFactory 
{
	public static AbsStartDownloadProductAnimation createStartDownlodProductAnimation(View mainView, ViewGroup itemContainer)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
		{
			return new HonecombStartDownloadProductAnimation(mainView, itemContainer);
		}
		
		return new StartDownloadProductAnimation(mainView, itemContainer);
		
	}
}
