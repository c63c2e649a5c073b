/*
 * Animates a view's size over a duration taken from a Helper and then applies a final state. Each
 * frame, applyTransformation turns the interpolated time into a remaining distance through the
 * helper and hands it to a pluggable Transformator, which applies it through PuzzleGalleryHelper.
 * At time 1 it calls hide instead and marks the animation completed. The used and stopped flags
 * gate every frame.
 */
package com.rentania.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.rentania.mpuzzle.android.widget.gallery.PuzzleGalleryHelper;

public class CollapseAnimation extends Animation {

	private final View view;
	private final PuzzleGalleryHelper puzzleGalleryHelper;
	private final Transformator transformator;

	private final Helper collapseAnimationHelper;

	private boolean stopped;
	private boolean used;
	private boolean completed;

	public CollapseAnimation(View view, int initialSize, PuzzleGalleryHelper puzzleGalleryHelper, Transformator transformator) {
		this.view = view;
		this.puzzleGalleryHelper = puzzleGalleryHelper;
		this.stopped = false;
		this.used = true;
		this.completed = false;
		this.transformator = transformator;

		// The helper's distance starts at initialSize, so the remaining distance it reports is in
		// the same units as the view size.
		int totalDistance = initialSize;
		int accelerationDistance = 300;
		float velocity = 1.2f;
		int accelerationPercentagePerSecond = -60;

		collapseAnimationHelper = DeceleratedCollapseAnimationHelper.builder()
				.totalDistance(totalDistance)
				.acceleratedDistance(accelerationDistance)
				.initialVelocity(velocity)
				.accelerationPercentagePerSecond(accelerationPercentagePerSecond)
				.build();

		// The duration comes from the helper, built from initialSize and the constants above,
		// rather than from the caller.
		setDuration(collapseAnimationHelper.getDuration());
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// When used is false or stop() was called, frames are ignored and the view keeps its last
		// applied size.
		if (isUsed() && !isStopped()) {
			// Only a time of exactly 1f counts as the end, where hide runs and completed is set;
			// every earlier frame resizes instead.
			if (interpolatedTime == 1f) {
				transformator.hide(puzzleGalleryHelper, view);
				completed = true;
			} else {
				transformator.setSize(puzzleGalleryHelper, view, calculateSize(interpolatedTime));
			}
		}
	}
	
	//interpolatedTime = (0.. 1), returns pixels
	private int calculateSize(float interpolatedTime){
		// The cast truncates, so 12.7 remaining gives a size of 12.
		return (int) collapseAnimationHelper.getRemainingDistance(interpolatedTime);
	}
	
	public boolean isStopped(){
		return stopped;
	}
	
	@Override
	public boolean willChangeBounds() {
		// The size is changed through the view, not through the Transformation, so bounds change
		// each frame.
		return true;
	}
	
	/**
	 * Nothing resets stopped, so a stopped instance never applies frames again.
	 */
	public void stop(){
		stopped = true;
	}
	
	/**
	 * Unlike stop(), this can be switched back on.
	 */
	public void setUsed(boolean used){
		this.used = used;
	}
	
	public boolean isUsed(){
		return used;
	}	
	
	public boolean isCompleted(){
		return completed;
	}

	public interface Helper {

		int getDuration();

		float getRemainingDistance(float time);
	}

	public interface Transformator {
		void setSize(PuzzleGalleryHelper puzzleGalleryHelper, View view, int size);

		void hide(PuzzleGalleryHelper puzzleGalleryHelper, View view);
	}

	public static class NormalTransformator implements Transformator {

		@Override
		public void setSize(PuzzleGalleryHelper puzzleGalleryHelper, View view, int size) {
			puzzleGalleryHelper.setSize(view, size);
		}

		@Override
		public void hide(PuzzleGalleryHelper puzzleGalleryHelper, View view) {
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * The view collapses to defaultSize instead of disappearing, because the remaining distance is
	 * added to it; for example, defaultSize 100 and remaining 40 gives 140.
	 */
	public static class TransformatorWithDefaultSize implements Transformator {

		private final int defaultSize;

		public TransformatorWithDefaultSize(int defaultSize) {
			this.defaultSize = defaultSize;
		}

		@Override
		public void setSize(PuzzleGalleryHelper puzzleGalleryHelper, View view, int size) {
			// Visibility is forced on every frame, so a view hidden elsewhere is shown again.
			view.setVisibility(View.VISIBLE);
			puzzleGalleryHelper.setSize(view, defaultSize + size);
		}

		@Override
		public void hide(PuzzleGalleryHelper puzzleGalleryHelper, View view) {
			view.setVisibility(View.VISIBLE);
			puzzleGalleryHelper.setSize(view, defaultSize);
		}
	}

}
