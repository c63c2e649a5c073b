/*
 * Shows or hides a view at once by setting its visibility, then runs the optional callback on the
 * same call stack. It reports a duration of zero.
 */
package com.rentania.mpuzzle.android.game.animations;

import android.view.View;

public class NoneAnimation extends ViewAnimation {

	@Override
	public void hide(final View pView, final Runnable pRunnable) {
		pView.setVisibility(View.GONE);
		if (pRunnable != null) {
			pRunnable.run();
		}
	}

	@Override
	public void show(final View pView, final Runnable pRunnable) {
		pView.setVisibility(View.VISIBLE);
		if (pRunnable != null) {
			pRunnable.run();
		}
	}

	@Override
	public long getDirection() {
		return 0;
	}

}
