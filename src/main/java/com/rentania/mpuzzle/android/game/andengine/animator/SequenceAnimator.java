/*
 * Runs child animators one after another by hooking each child's finish to the next child's start.
 * The last child's finish ends the whole sequence. The duration is the sum of the children's
 * durations, read once when the sequence is built.
 */
package com.rentania.mpuzzle.android.game.andengine.animator;

import java.util.List;

public class SequenceAnimator extends BaseAnimator {

	private IAnimator[] mAnimators;
	/**
	 * Fixed at construction; later changes to a child's duration are not reflected.
	 */
	private float mDurartion;

	public SequenceAnimator(List<IAnimator> animators) {
		this(animators.toArray(new IAnimator[animators.size()]));
	}

	public SequenceAnimator(IAnimator... animators) {
		mAnimators = animators;
		mDurartion = 0;
		IAnimator prevAnim = null;
		for (IAnimator anim : mAnimators) {
			mDurartion += anim.getDuration();
			if (prevAnim != null) {
				// Example: A (1), B (2), C (0.5) give a total of 3.5. A's finish starts B, and B's
				// finish starts C.
				prevAnim.registerListener(new NextAnimatorListener(anim));
			}
			prevAnim = anim;
		}

		if (prevAnim != null) {
			// Only the last child's finish reports the sequence's finish.
			prevAnim.registerListener(new IAnimatorListener() {

				@Override
				public void onStart(IAnimator startedAnimator) {
				}

				@Override
				public void onFinish(IAnimator finishedAnimator) {
					SequenceAnimator.this.onFinish();
				}
			});
		}
	}
	
	/**
	 * The extra listener is attached to the last child, so its onStart fires when that child
	 * starts, not when the sequence starts.
	 */
	public SequenceAnimator(final IAnimatorListener listener, IAnimator... animators) {
		mAnimators = animators;
		mDurartion = 0;
		IAnimator prevAnim = null;
		for (IAnimator anim : mAnimators) {
			mDurartion += anim.getDuration();
			if (prevAnim != null) {
				prevAnim.registerListener(new NextAnimatorListener(anim));
			}
			prevAnim = anim;
		}

		if (prevAnim != null) {
			prevAnim.registerListener(new IAnimatorListener() {

				@Override
				public void onStart(IAnimator startedAnimator) {
					if (listener != null) {
						listener.onStart(SequenceAnimator.this);
					}
				}

				@Override
				public void onFinish(IAnimator finishedAnimator) {
					if (listener != null) {
						// The extra listener hears the finish before the listeners registered on
						// the sequence.
						listener.onFinish(SequenceAnimator.this);
					}
					SequenceAnimator.this.onFinish();
				}
			});
		}
	}

	@Override
	public void start() {
		// An empty sequence starts nothing and never reports a finish.
		if (mAnimators.length > 0) {
			mAnimators[0].start();
		}

	}

	@Override
	public void stop() {
	}

	@Override
	public float getDuration() {
		return mDurartion;
	}

	/**
	 * Starts the animator it holds once the animator it listens to has finished.
	 */
	private static final class NextAnimatorListener implements IAnimatorListener {

		private final IAnimator mAnimator;

		private NextAnimatorListener(IAnimator animator) {
			mAnimator = animator;
		}

		@Override
		public void onStart(IAnimator startedAnimator) {
		}

		@Override
		public void onFinish(IAnimator finishedAnimator) {
			mAnimator.start();
		}
	}

}
