/*
 * Common contract for animations that can be started, stopped, asked for their duration and
 * observed through start and finish callbacks.
 */
package com.rentania.mpuzzle.android.game.andengine.animator;

public interface IAnimator {
	public void start();
	public void stop();
	public void registerListener(IAnimatorListener listener);
	public float getDuration();
	
	public static interface IAnimatorListener {
		public void onStart(IAnimator startedAnimator);
		public void onFinish(IAnimator finishedAnimator);
	}
}
