/*
 * Shared base for animators: it keeps a list of listeners and calls each of them, in registration
 * order, on start and finish. The inner FinishListener lets a composite animator report its own
 * finish when one of its child animators finishes.
 */
package com.rentania.mpuzzle.android.game.andengine.animator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAnimator implements IAnimator {
	
	private List<IAnimatorListener> mListeners = new ArrayList<IAnimatorListener>();
	
	protected void onStart() {
		for (IAnimatorListener listener : mListeners) {
			listener.onStart(this);
		}
	}
	
	protected void onFinish() {
		for (IAnimatorListener listener : mListeners) {
			listener.onFinish(this);
		}
	}
	
	@Override
	public void registerListener(IAnimatorListener listener) {
		mListeners.add(listener);
	}
	
	/**
	 * Register this on a child animator; the child's finish then triggers this animator's
	 * onFinish.
	 */
	protected final class FinishListener implements IAnimatorListener {
		
		@Override
		public void onStart(IAnimator startedAnimator) {
		}
		
		@Override
		public void onFinish(IAnimator finishedAnimator) {
			BaseAnimator.this.onFinish();
		}
	}
}
