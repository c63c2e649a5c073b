/*
 * Places gallery views by translation and animates the shared scroll with an integer ValueAnimator
 * whose updates call scrollTo. Unlike the base, it lets flings overshoot by a quarter of the
 * visible width before the snap back.
 */
package com.zaldaren.mpuzzle.android.widget.gallery.controllers;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TranslateController extends AbsPositionController implements
		ValueAnimator.AnimatorUpdateListener {

	private ValueAnimator mScrollAnimator;

	public TranslateController(final ViewGroup conteiner) {
		super(conteiner);
	}

	@Override
	protected int calculatedMagneticSize(int width) {
		// With a 1080-pixel visible width, flings may carry the scroll up to 270 pixels past
		// either end.
		return width / 4;
	}

	@Override
	public float getViewLeft(final View view) {
		return view.getTranslationX();
	}

	@Override
	public float getViewTop(final View view) {
		return view.getTranslationY();
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation) {
		scrollTo(((Number) animation.getAnimatedValue()).intValue());
	}

	@Override
	public void setPosition(final View view, final int x, final int y) {
		view.setTranslationX(x);
		view.setTranslationY(y);
	}

	@Override
	protected void smoothScroll(final int from, final int to,
			final int duration, final Runnable finish) {
		stopScrolling();
		// ofInt yields Integer values, read back as Number in onAnimationUpdate.
		mScrollAnimator = ValueAnimator.ofInt(from, to);
		mScrollAnimator.setDuration(duration);
		mScrollAnimator.addUpdateListener(this);
		mScrollAnimator.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(final Animator animation) {

			}

			@Override
			public void onAnimationRepeat(final Animator animation) {

			}

			@Override
			public void onAnimationEnd(final Animator animation) {
				// Animator.cancel calls onAnimationEnd as well, so finish also runs when
				// stopScrolling interrupts a fling.
				if (finish != null) {
					finish.run();
				}
			}

			@Override
			public void onAnimationCancel(final Animator animation) {

			}
		});
		mScrollAnimator.start();

	}

	@Override
	protected void stopScrolling() {
		if (mScrollAnimator != null) {
			mScrollAnimator.cancel();
			// Cleared so a later stopScrolling has nothing left to cancel.
			mScrollAnimator = null;
		}
	}

}
