/*
 * Hides a view with a 250 ms fade from opaque to transparent. The view is set GONE, and the
 * callback runs, when the fade ends. Showing is inherited from NoneAnimation and happens
 * instantly.
 */
package com.rentania.mpuzzle.android.game.animations;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.rentania.logging.Logger;

public class SimpleAnimation extends NoneAnimation {
	private static final int DURATION = 250; // msec

	private Animation mAnimation;

	public SimpleAnimation() {
		super();
		mAnimation = new AlphaAnimation(1.0f, 0.0f);
		mAnimation.setDuration(DURATION);
	}

	@Override
	public void hide(final View pView, Runnable pRunnable) {
		Logger.d("Hide %s (%s)", pView.getResources().getResourceName(
				pView.getId()), getClass().getSimpleName());
		// The one animation object is reused, so each call replaces its listener and only the
		// latest view and callback get the end event.
		mAnimation
				.setAnimationListener(new HideAnimationListener(pView,
						pRunnable));
		pView.startAnimation(mAnimation);
	}

	@Override
	public long getDirection() {
		return DURATION;
	}

}
