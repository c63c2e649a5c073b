/*
 * Places gallery views through their left and top margins and animates scrolling with a view
 * Animation started on the container; the factory picks this below API level 11. Views must carry
 * MarginLayoutParams, since every read and write casts to them.
 */
package com.zaldaren.mpuzzle.android.widget.gallery.controllers;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MarginRelativeController extends AbsPositionController {

	
	/**
	 * Last started scroll animation, kept so stopScrolling can cancel it.
	 */
	private Animation mAnimation;
	
	public MarginRelativeController(ViewGroup conteiner) {
		super(conteiner);
	}

	@Override
	public float getViewLeft(View view) {
		return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).leftMargin;
	}

	@Override
	public float getViewTop(View view) {
		return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin;
	}

	@Override
	public void setPosition(View view, int x, int y) {
		final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
				.getLayoutParams();
		layoutParams.leftMargin = x;
		layoutParams.topMargin = y;
		view.setLayoutParams(layoutParams);
	}
	
	@Override
	protected void smoothScroll(final int from, final int to,
			final int duration, final Runnable finish) {
		stopScrolling();
		final Animation animation = new Animation() {

			@Override
			protected void applyTransformation(final float interpolatedTime,
					final Transformation t) {
				// Each frame moves the shared scroll linearly from from to to by the interpolated
				// time.
				scrollTo((int) (from + (to - from) * interpolatedTime));
			}

		};
		animation.setDuration(duration);
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(final Animation animation) {
				

			}

			@Override
			public void onAnimationRepeat(final Animation animation) {

			}

			@Override
			public void onAnimationEnd(final Animation animation) {
				// Animation.cancel also notifies this listener of the end, so finish runs when the
				// scroll is interrupted too.
				if (finish != null) {
					finish.run();
				}
			}
		});
		mAnimation = animation;
		getConteiner().startAnimation(mAnimation);

	}

	@Override
	protected void stopScrolling() {
		if (mAnimation != null) {
			mAnimation.cancel();
		}
	}
	
	@Override
	public void updatePosition() {
		super.updatePosition();
		final ViewGroup conteiner = getConteiner();
		final ViewParent p = conteiner.getParent();
		// Margin changes only show after a layout pass, so the parent is asked to lay out again.
		p.requestLayout();
	}

}
