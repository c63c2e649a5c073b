/*
 * Places views by writing their left and top margins, which needs children that carry
 * MarginLayoutParams. Scrolling is animated with a view Animation started on the container.
 */
package com.rentania.mpuzzle.android.widget.gallery.controllers;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class MarginRelativeController extends AbsPositionController {
	private Animation mAnimation;

	public MarginRelativeController(ViewGroup pConteiner) {
		super(pConteiner);
	}
	
	@Override
	public void updatePosition() {
		super.updatePosition();
		
		// Margin changes take effect only after a layout pass, so the container's parent is asked
		// to lay out again after every reposition.
		getConteiner().getParent().requestLayout();
	}
	
	@Override
	public void setPosition(View pView, int pX, int pY) {
		ViewGroup.MarginLayoutParams layout = (ViewGroup.MarginLayoutParams) pView.getLayoutParams();
		layout.leftMargin = pX;
		layout.topMargin = pY;
		pView.setLayoutParams(layout);
	}

	@Override
	public float getViewLeft(View pView) {
		return ((ViewGroup.MarginLayoutParams) pView.getLayoutParams()).leftMargin;
	}

	@Override
	public float getViewTop(View pView) {
		return ((ViewGroup.MarginLayoutParams) pView.getLayoutParams()).topMargin;
	}

	@Override
	protected void smoothScroll(final int pFrom, final int pTo, int pDuration, final Runnable pFinish) {
		stopScrolling();
		final int l = pTo - pFrom;
		// The animation draws nothing itself; each frame only calls scrollTo with the step from
		// pFrom toward pTo, for example 100 when going from 0 to 400 at interpolated time 0.25.
		Animation animation = new Animation() {
			@Override
			protected void applyTransformation(float pInterpolatedTime, Transformation pT) {
				scrollTo((int) (pFrom + l * pInterpolatedTime));
			}
		};
		animation.setDuration(pDuration);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation pAnimation) {
			}
			
			@Override
			public void onAnimationRepeat(Animation pAnimation) {
			}
			
			@Override
			public void onAnimationEnd(Animation pAnimation) {
				if (pFinish != null) {
					pFinish.run();
				}
			}
		});
		// Kept so stopScrolling can cancel it when a new scroll starts or a touch lands.
		mAnimation = animation;
		getConteiner().startAnimation(animation);
	}
	
	@Override
	protected void stopScrolling() {
		if (mAnimation != null) {
			mAnimation.cancel();
		}
	}

}
