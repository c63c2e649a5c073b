/*
 * Chains two fades over a view and one of its descendants, found by the id given to the
 * constructor. Hiding fades the descendant first and then the whole view; showing runs the steps
 * in reverse order. Each step starts from the completion callback of the step before it.
 */
package com.zaldaren.mpuzzle.android.animations;

import android.view.View;

import com.zaldaren.logging.Logger;

public class DoubleSimpleAnimation extends ViewAnimation{

    private final int mSecondIdView;
	SimpleAnimation mSecondAnimation = new SimpleAnimation();
	SimpleAnimation mGlobalAnimation = new SimpleAnimation();
	
	public DoubleSimpleAnimation(int secondIdView){
		mSecondIdView = secondIdView;
	}
	
	@Override
	public long getDirection() {
		// The total length is the sum of both steps, 250 + 250 = 500.
		return mSecondAnimation.getDirection() + mGlobalAnimation.getDirection();
	}
	
	protected int getSecondIdView() {
		return mSecondIdView;
	}

	@Override
	public void hide(final View view, final Runnable runnable) {
	    Logger.d("Hide %s (%s)", view.getResources().getResourceName(view.getId()), getClass().getSimpleName());
		mSecondAnimation.hide(view.findViewById(getSecondIdView()), new Runnable() {
			@Override
			public void run() {
				mGlobalAnimation.hide(view, runnable);
			}
		});
	}

	@Override
	public void show(final View view, final Runnable runnable) {
		mGlobalAnimation.show(view, new Runnable() {
			@Override
			public void run() {
				// The descendant is looked up on each call, so it is found under whichever view is
				// passed in.
				mSecondAnimation.show(view.findViewById(getSecondIdView()), runnable);
			}
		});
	}

	
}
