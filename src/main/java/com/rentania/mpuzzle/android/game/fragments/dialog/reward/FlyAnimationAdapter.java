/*
 * Every FlyListener callback is empty; a subclass can override just the ones it uses.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

public class FlyAnimationAdapter implements CardFlyAnimator.FlyListener {
	@Override
	public void itemFlyStarted(int index, int total) {
	}

	@Override
	public void itemFlyEnded(int index, int total) {
	}

	@Override
	public void setEnded() {
	}

	@Override
	public void setStarted() {
	}

}
