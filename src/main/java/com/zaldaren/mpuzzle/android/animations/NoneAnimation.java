/*
 * Switches visibility at once with no animation and reports a length of zero; the callback, when
 * one is given, runs before the method returns.
 */
package com.zaldaren.mpuzzle.android.animations;

import android.view.View;

public class NoneAnimation extends ViewAnimation {

	@Override
	public long getDirection() {
		return 0;
	}

	@Override
	public void hide(View view, Runnable runnable) {
		view.setVisibility(View.GONE);
		if(runnable != null)
			runnable.run();
	}

	@Override
	public void show(View view, Runnable runnable) {
		view.setVisibility(View.VISIBLE);	
		if(runnable != null)
			runnable.run();
	}

}
