/*
 * Animates a view together with one child view found by id. Hiding runs the child's hide first and
 * the whole view's hide in its callback. Showing goes the other way: the whole view first, then
 * the child. Both parts are SimpleAnimation, whose show is inherited from NoneAnimation and so is
 * immediate.
 */
package com.rentania.mpuzzle.android.game.animations;

import android.view.View;

import com.rentania.logging.Logger;

public class DoubleSimpleAnimation extends ViewAnimation {

	private SimpleAnimation mSecondAnimation;
	private SimpleAnimation mGlobalAnimation;
	private final int mSecondIdView;

	public DoubleSimpleAnimation(int idView) {
		super();
		mSecondAnimation = new SimpleAnimation();
		mGlobalAnimation = new SimpleAnimation();
		mSecondIdView = idView;
	}

	@Override
	public void hide(final View pView, final Runnable pRunnable) {
		// pView must have a resource id, because getResourceName throws for an id it cannot
		// resolve.
		Logger.d("Hide %s (%s)", pView.getResources().getResourceName(
				pView.getId()), getClass().getSimpleName());
		mSecondAnimation.hide(pView.findViewById(getSecondIdView()),
				new Runnable() {

					@Override
					public void run() {
						mGlobalAnimation.hide(pView, pRunnable);
					}
				});

	}

	protected int getSecondIdView() {
		return mSecondIdView;
	}

	@Override
	public void show(final View pView, final Runnable pRunnable) {
		mGlobalAnimation.show(pView, new Runnable() {

			@Override
			public void run() {
				mSecondAnimation.show(pView.findViewById(getSecondIdView()),
						pRunnable);
			}
		});
	}

	/**
	 * Adds the two parts' durations: 250 + 250 = 500 ms.
	 */
	@Override
	public long getDirection() {
		return mSecondAnimation.getDirection() + mGlobalAnimation.getDirection();
	}

}
