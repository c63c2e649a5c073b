/*
 * Defines the contract that animations follow: report a length, and hide or show a view, running a
 * runnable when done. Its listeners set a start visibility when an Android animation begins. When
 * it finishes, they set an end visibility and then run the optional runnable.
 */
package com.zaldaren.mpuzzle.android.animations;

import android.view.View;
import android.view.animation.Animation;

public abstract class ViewAnimation {
	public abstract long getDirection();
	public abstract void hide(View view, Runnable runable);
	public abstract void show(View view, Runnable runnable);

	public static class HideAnimationListener extends ShowHideAnimationListener {
		public HideAnimationListener(View show, Runnable runnable) {
			// 8 and 0 are View.GONE and View.VISIBLE, so the view stays visible while fading and
			// is gone afterwards.
			super(show, 8, 0, runnable);
		}
	}

	public static class ShowAnimationListener extends ShowHideAnimationListener {
		public ShowAnimationListener(View show, Runnable runnable) {
			// The reverse of hiding: the view is gone at the start and visible once the animation
			// ends.
			super(show, 0, 8, runnable);
		}
	}

	public static class ShowHideAnimationListener implements Animation.AnimationListener {
		private int mEndVisibility;
		private Runnable mEndRunnable;
		private int mStartVisibility;
		private View mView;

		public ShowHideAnimationListener(View view, int endVisibility, int startVisibility, Runnable endRunnable) {
			this.mView = view;
			this.mEndVisibility = endVisibility;
			this.mStartVisibility = startVisibility;
			this.mEndRunnable = endRunnable;
		}

		public void onAnimationStart(Animation animation) {
			this.mView.setVisibility(this.mStartVisibility);
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			this.mView.setVisibility(this.mEndVisibility);
			if (this.mEndRunnable != null) {
				this.mEndRunnable.run();
			}
		}
	}
}
