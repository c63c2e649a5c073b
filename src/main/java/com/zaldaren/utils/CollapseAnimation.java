/*
 * An Animation that shrinks a view frame by frame: each frame asks a Helper how much distance
 * remains at the interpolated time and passes that size to a Transformator, which resizes the view
 * through PuzzleGalleryHelper. On the final frame the Transformator's hide runs instead, and
 * completed is set. After stop() is called or used is set false, frames leave the view as it was
 * last set. The animation's duration is whatever the helper built in the constructor reports.
 */
package com.zaldaren.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.zaldaren.mpuzzle.android.widget.gallery.PuzzleGalleryHelper;

public class CollapseAnimation extends Animation {

	private final View view;
	private final PuzzleGalleryHelper puzzleGalleryHelper;
	private boolean stopped;
	private boolean used;
	private boolean completed;
	private final Transformator transformator;
	private final Helper collapseAnimationHelper;

	public CollapseAnimation(View view, int totalDistance, PuzzleGalleryHelper puzzleGalleryHelper, Transformator transformator) {
		super();
		this.view = view;
		this.puzzleGalleryHelper = puzzleGalleryHelper;
		stopped = false;
		used = true;
		completed = false;
		this.transformator = transformator;
		// The helper is built from totalDistance with fixed deceleration settings, and its
		// getDuration result is applied just below, so the per-frame distances and the total
		// length come from the same object.
		collapseAnimationHelper = DeceleratedCollapseAnimationHelper.builder().totalDistance(totalDistance)
																			  .acceleratedDistance(300)
																			  .initialVelocity(1.2f)
																			  .accelerationPercentagePerSecond(-60)
																			  .build();
		setDuration(collapseAnimationHelper.getDuration());
		
	}

	private int calculateSize(float interpolatedTime) {
		// The cast truncates toward zero, so a remaining distance of 12.9 becomes size 12.
		return (int) collapseAnimationHelper.getRemainingDistance(interpolatedTime);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		if (isUsed() && !(isStopped())) {
			// Only a frame whose interpolatedTime is exactly 1 calls hide and marks completion;
			// every earlier frame only resizes.
			if (interpolatedTime == 1f) {
				transformator.hide(puzzleGalleryHelper, view);
				completed = true;
			} else {
				transformator.setSize(puzzleGalleryHelper, view, calculateSize(interpolatedTime));
			}
		}
	}

	public boolean isCompleted() {
		return completed;
	}

	public boolean isStopped() {
		return stopped;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public void stop() {
		stopped = true;
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}

	public interface Helper {
		float getRemainingDistance(float normalizedTime);
		int getDuration();
		
	}

	public interface Transformator {

		void setSize(PuzzleGalleryHelper helper, View view, int newSize);
		void hide(PuzzleGalleryHelper helper, View view);
		
	}

	public static class NormalTransformator implements Transformator {

		@Override
		public void hide(PuzzleGalleryHelper helper, View view) {
			view.setVisibility(View.GONE);
		}

		@Override
		public void setSize(PuzzleGalleryHelper helper, View view, int newSize) {
			helper.setSize(view, newSize);
		}

	}

	public static class TransformatorWithDefaultSize implements Transformator {

		private final int defaultSize;
		
		public TransformatorWithDefaultSize(int defaultSize) {
			this.defaultSize = defaultSize;
		}
		
		@Override
		public void hide(PuzzleGalleryHelper helper, View view) {
			view.setVisibility(View.VISIBLE);
			helper.setSize(view, defaultSize);
		}

		@Override
		public void setSize(PuzzleGalleryHelper helper, View view, int newSize) {
			view.setVisibility(View.VISIBLE);
			// The remaining distance is added on top of defaultSize, so the view shrinks toward
			// defaultSize and hide sets exactly that; e.g. defaultSize 100 with 40 remaining gives
			// 140.
			helper.setSize(view, defaultSize + newSize);
		}

	}
	
}
