/*
 * Starts every child animator at once. It treats the longest child as the group: that child's
 * duration is the group's duration, and its finish is the group's finish.
 */
package com.rentania.mpuzzle.android.game.andengine.animator;

import java.util.List;

public class ParallelAnimator extends BaseAnimator {
	
	private IAnimator[] mAnimators;
	private IAnimator mMaxModifier;

	public ParallelAnimator(List<IAnimator> animators) {
		this(animators.toArray(new IAnimator[animators.size()]));
	}
	
	public ParallelAnimator(IAnimator... animators) {
		mAnimators = animators;
		for (IAnimator animator : mAnimators) {
			// The strict comparison keeps the first child among equal longest durations. With no
			// children this stays null and the duration is 0.
			if (mMaxModifier == null || mMaxModifier.getDuration() < animator.getDuration()) {
				mMaxModifier = animator;
			}
		}
		// the longest animator signals the end of the whole group
		if (mMaxModifier != null) {
			mMaxModifier.registerListener(new BaseAnimator.FinishListener());
		}
	}

	@Override
	public void start() {
		for (IAnimator animator: mAnimators) {
			// All children start in the same call; shorter ones finish earlier without notifying
			// the group.
			animator.start();
		}
		
		
	}

	@Override
	public void stop() {
	}

	@Override
	public float getDuration() {
		return mMaxModifier != null ? mMaxModifier.getDuration() : 0;
	}

	
	
}
