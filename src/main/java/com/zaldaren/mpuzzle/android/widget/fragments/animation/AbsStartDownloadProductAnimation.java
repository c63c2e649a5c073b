/*
 * Base for the effects played when a product download starts: it keeps the root view and the item
 * container, and each subclass's start() hides or moves the items and then calls showMail().
 * showMail() makes the envelope and stamp visible and plays the stamp animation loaded from
 * resources. Only when that animation ends is the dynamic grid hidden and the download state view
 * shown.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.rentania.mpuzzle.gp.R;

public abstract class AbsStartDownloadProductAnimation 
{
	/**
	 * Milliseconds for the second, vertical phase of the Honeycomb variant, which runs after the
	 * horizontal one.
	 */
	public static final int Y_ANIMATION_DURATION = 500;
	
	/**
	 * Milliseconds for the first, horizontal phase.
	 */
	public static final int X_ANIMATION_DURATION = 1000;
	
	private View mView;
	
	private ViewGroup mController;
	
	public AbsStartDownloadProductAnimation(View view, ViewGroup controller)
	{
		mView = view;
		mController = controller;
	}
	
	private Animation loadAnimationFromResources()
	{
		Animation stampShow = AnimationUtils.loadAnimation(getView().getContext() , R.anim.show_stamp);
		return stampShow;
	}
	
	public ViewGroup getController() {
		return mController;
	}

	public View getView() {
		return mView;
	}
	
	public void setController(ViewGroup controller) {
		this.mController = controller;
	}

	public void setView(View view) {
		this.mView = view;
	}

	public void showMail()
	{
		View envelope = getView().findViewById(R.id.envelope);
		envelope.setVisibility(View.VISIBLE);
		final View stamp = (ViewGroup) getView().findViewById(R.id.stamp);
		stamp.setVisibility(View.VISIBLE);
		
		Animation stampShow = loadAnimationFromResources();
		
		stampShow.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{	
			}
			
			@Override
			public void onAnimationRepeat(Animation animation)
			{	
			}
			
			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Runs only after the stamp animation completes, so the grid stays on screen while
				// the stamp plays.
				getView().findViewById(R.id.grid_dynamic_view).setVisibility(View.INVISIBLE);
				getView().findViewById(R.id.download_state).setVisibility(View.VISIBLE);
			}
			
		});
		
		stamp.startAnimation(stampShow);
	}
	
	public abstract void start();
}
