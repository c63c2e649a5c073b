/*
 * Fallback download-start effect for platforms below Honeycomb: start() hides the dynamic grid
 * immediately and runs showMail(), with no movement of the items.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.animation;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.gp.R;

public class StartDownloadProductAnimation extends AbsStartDownloadProductAnimation 
{
	public StartDownloadProductAnimation(View view, ViewGroup controller)
	{
		super(view, controller);
	}
	
	public void start()
	{
		View envelope = getView().findViewById(R.id.envelope);
		
		Rect envelopeRect = new Rect();
		
		envelope.getGlobalVisibleRect(envelopeRect);
		
		getView().findViewById(R.id.grid_dynamic_view).setVisibility(View.INVISIBLE);

		showMail();
	}
}
