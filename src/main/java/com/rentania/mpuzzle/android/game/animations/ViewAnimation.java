package com.rentania.mpuzzle.android.game.animations;

import android.view.View;
import android.view.animation.Animation;

/**
 * Abstraction which allow to show/hide view with animation
 */
public abstract class ViewAnimation {
	/**
	 * Applies one visibility when the animation starts and another when it ends, then runs the end
	 * callback.
	 */
	protected static class ShowHideAnimationListener implements
			Animation.AnimationListener {

		private View mView;
		private int mEndVisibility;
		private int mStartVisibility;
		private Runnable mEndRunnable;

		public ShowHideAnimationListener(View pView, int pEndVisibility,
				int pStartVisibility, Runnable pEndRunnable) {
			mView = pView;
			mEndVisibility = pEndVisibility;
			mStartVisibility = pStartVisibility;
			mEndRunnable = pEndRunnable;
		}

		@Override
		public void onAnimationStart(Animation pAnimation) {
			mView.setVisibility(mStartVisibility);
		}

		@Override
		public void onAnimationEnd(Animation pAnimation) {
			mView.setVisibility(mEndVisibility);
			// The end callback may be null and is then skipped.
			if (mEndRunnable != null) {
				mEndRunnable.run();
			}
		}

		@Override
		public void onAnimationRepeat(Animation pAnimation) {
		}

	}

	protected static class ShowAnimationListener extends
			ShowHideAnimationListener {

		public ShowAnimationListener(View pView, Runnable pEndRunnable) {
			// The view is GONE when the animation starts and VISIBLE when it ends.
			super(pView, View.VISIBLE, View.GONE, pEndRunnable);
		}

	}

	protected static class HideAnimationListener extends
			ShowHideAnimationListener {

		public HideAnimationListener(View pView, Runnable pEndRunnable) {
			// The view stays visible while it animates and is GONE once finished.
			super(pView, View.GONE, View.VISIBLE, pEndRunnable);
		}


	}
	/**
	 * Hide view with animation
	 * 
	 * @param pView
	 *            the view of pView.setVisibility to GONE
	 * @param pRunnable
	 *            :call function after hide, can be null
	 */
	public abstract void hide(View pView, Runnable pRunnable);


	/**
	 * Show view with animation
	 * 
	 * @param pView
	 *            the view of pView.setVisibility to VISIBLE
	 * @param pRunnable
	 *            : call function after show view
	 */
	public abstract void show(View pView, Runnable pRunnable);

	/**
	 * @return duration of animation (msec)
	 */
	public abstract long getDirection();

}
