/*
 * Places views through their translation properties, available from API 11, and animates scrolling
 * with a ValueAnimator whose updates feed scrollTo. It also lets scrolling go a quarter of the
 * visible width past either end before snapping back.
 */
package com.rentania.mpuzzle.android.widget.gallery.controllers;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class TranslateController extends AbsPositionController implements ValueAnimator.AnimatorUpdateListener {
	private ValueAnimator mScrollAnimator;

	public TranslateController(ViewGroup pConteiner) {
		super(pConteiner);
	}

	@Override
	public void setPosition(View pView, int pX, int pY) {
		pView.setTranslationX(pX);
		pView.setTranslationY(pY);
	}

	@Override
	public float getViewLeft(View pView) {
		return pView.getTranslationX();
	}

	@Override
	public float getViewTop(View pView) {
		return pView.getTranslationY();
	}

	@Override
	protected void stopScrolling() {
		if (mScrollAnimator != null) {
			// ValueAnimator.cancel() also delivers onAnimationEnd, so the pFinish of a stopped
			// animation still runs.
			mScrollAnimator.cancel();
			mScrollAnimator = null;
		}
	}

	@Override
	protected void smoothScroll(final int pFrom, final int pTo,	int pDuration, final Runnable pFinish) {
		stopScrolling();

		// An integer animator from pFrom to pTo; onAnimationUpdate turns each value into a
		// scrollTo call.
		mScrollAnimator = ValueAnimator.ofInt(pFrom, pTo);
		mScrollAnimator.setDuration(pDuration);
		mScrollAnimator.addUpdateListener(this);
		mScrollAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator pAnimation) {}
			
			@Override
			public void onAnimationRepeat(Animator pAnimation) {}

			@Override
			public void onAnimationEnd(Animator pAnimation) {
				if (pFinish != null) {
					pFinish.run();
				}
			}

			@Override
			public void onAnimationCancel(Animator pAnimation) {}
		});
		mScrollAnimator.start();
	}

	@Override
	public void onAnimationUpdate(ValueAnimator pAnimation) {
		final int scroll = ((Number) pAnimation.getAnimatedValue()).intValue();
		scrollTo(scroll);
	}

	@Override
	protected int calculatedMagneticSize(int pWidth) {
		// Example: a visible width of 800 allows 200 pixels of overshoot.
		return pWidth / 4;
	}

}
