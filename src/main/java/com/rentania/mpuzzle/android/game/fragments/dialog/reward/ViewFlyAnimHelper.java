/*
 * Animates a list of icon views along curved paths from where they sit to the centre of a
 * container view. Each icon scales to fit the container, rotates, fades in and out, and is then
 * hidden. Icons start one after another using gaps from calcDelays. All per-icon sets run inside
 * one static outer set, which cancel() stops. An OnFlyListener is told when the run starts (when
 * the first icon starts), when each item starts and ends, and when the whole run ends.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.view.View;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.utils.MathUtils;
import com.rentania.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewFlyAnimHelper
{
	/**
	 * Holds only the outer set from the latest call; each call overwrites it, so cancel() reaches
	 * only the most recent run.
	 */
	private static AnimatorSet mRewardIconsAnimatorSet = null;
	/**
	 * The fade-out starts this many ms before the flight ends, so both finish together.
	 */
	private static final int FADE_OUT_DURATION = 130;
	/**
	 * Added to an icon's starting rotation when isCardRotated is true.
	 */
	private static final float EXTRA_ROTATION = -40;
	/**
	 * Offsets of the curve's control point in dp; the short overload converts them to pixels.
	 */
	private static final int MIDDLE_POINT_X = 200;
	private static final int MIDDLE_POINT_Y = 200;
	
	public static void animateFlyToTarget(int delay, View container, List<View> views, long flyDuration, long fadeDuration, OnFlyListener flyListener, float rotation, final boolean isCardRotated)
	{
		animateFlyToTarget(delay, container, views, flyDuration, fadeDuration, flyListener, rotation, new PointF(ViewUtils.dpToPx(MIDDLE_POINT_X), ViewUtils.dpToPx(MIDDLE_POINT_Y)), isCardRotated);
	}

	public static void animateFlyToTarget(int delay, View container, List<View> views, long flyDuration, long fadeDuration, OnFlyListener flyListener, final float rotation, PointF middlePoint, final boolean isCardRotated)
	{
		// Works out the container's centre in screen coordinates, which is the common target for
		// every icon.
		final int[] endPosition = new int[2];
		container.getLocationOnScreen(endPosition);
		endPosition[0] += container.getWidth() / 2;
		endPosition[1] += container.getHeight() / 2;

		ArrayList<Animator> animators = new ArrayList<>();

		final int count = views.size();
		int[] delays = calcDelays(count);
		
		for (int i=0; i<count; i++)
		{
			final int iFinal = i;
			final View iconView = views.get(iFinal);
			final int[] iconPosition = new int[2];
			iconView.getLocationOnScreen(iconPosition);
			// Subtracting the current translation gives the icon's untranslated layout centre, so
			// the path can be expressed in translation space: it starts at the current translation
			// and ends at the offset that puts the centre on the target.
			iconPosition[0] = (int) (iconPosition[0] - iconView.getTranslationX() + iconView.getWidth()/2);
			iconPosition[1] = (int) (iconPosition[1] - iconView.getTranslationY() + iconView.getHeight()/2);
			final int endPositionX = endPosition[0] - iconPosition[0];
			final int endPositionY = endPosition[1] - iconPosition[1];

			// Picks the smaller ratio so the icon fits the container in both directions, e.g. a
			// 300x200 container and a 100x100 icon give min(3, 2) = 2.
			float scale = Math.min(container.getWidth()/(float)iconView.getWidth(), container.getHeight()/(float)iconView.getHeight());

			final float iconTransitionX = iconView.getTranslationX();
			final float iconTransitionY = iconView.getTranslationY();
			final float startX = iconTransitionX;
			final float endX = endPositionX;
			// Pushes the control point sideways by middlePoint.x in the direction of travel and
			// down by middlePoint.y. With startX 0, endX 500 and offset 200, it lands at x 200, so
			// the path bows out toward the target side.
			float controlX = endX > startX ? startX + middlePoint.x : startX - middlePoint.x;
			float controlY = iconTransitionY + middlePoint.y;

			Path path = new Path();
			path.moveTo(startX, iconTransitionY);
			path.quadTo(controlX, controlY, endX, endPositionY);

			final PointF rotatedFlyPosition = new PointF();

			// initialize the PathMeasure, keeping track of the length of the path
			final PathMeasure pathMeasure = new PathMeasure(path, false);
			// The length lets the update listener turn the animated fraction into a distance along
			// the curve.
			final float pathLength = pathMeasure.getLength();

			PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, scale);
			PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, scale);
			// This animator only animates scale by property; translation is written by the update
			// listener below, so both run on the same timing.
			final ObjectAnimator flyAnimator = ObjectAnimator.ofPropertyValuesHolder(iconView, scaleXHolder, scaleYHolder);
			flyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
			{
				private float[] flyPosition = new float[] { 0, 0 };
				@Override
				public void onAnimationUpdate(ValueAnimator animation)
				{
					final float animVal = animation.getAnimatedFraction();
					// For example, with a 600 px path and a fraction of 0.5, the icon is placed
					// 300 px along the curve. Using the animated fraction means the interpolator
					// shapes the motion.
					float distance = pathLength * animVal;
					pathMeasure.getPosTan(distance, flyPosition, null);

					// The path point is passed through rotatePointAroundZero with the negated
					// rotation in radians, and the result becomes the translation.
					MathUtils.rotatePointAroundZero(flyPosition[0], flyPosition[1], (float) Math.toRadians(-rotation), rotatedFlyPosition);
					iconView.setTranslationX(rotatedFlyPosition.x);
					iconView.setTranslationY(rotatedFlyPosition.y);
				}
			});
			flyAnimator.setDuration(flyDuration);
			final float rotationStart = iconView.getRotation();
			// Rotated cards tilt a further -40 degrees from their current angle; all others
			// straighten to 0.
			final float rotationEnd = isCardRotated ? rotationStart + EXTRA_ROTATION : 0;
			ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(iconView, View.ROTATION, rotationStart, rotationEnd);
			rotateAnimator.setDuration(flyDuration);
			// Fades the icon from its current alpha up to 1 over fadeDuration.
			ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(iconView, View.ALPHA, iconView.getAlpha(), 1f);
			fadeAnimator.setDuration(fadeDuration);

			List<Animator> iconAnimations = new ArrayList<>();
			iconAnimations.add(flyAnimator);
			iconAnimations.add(rotateAnimator);
			iconAnimations.add(fadeAnimator);
			// An optional child with id flash is made visible at alpha 0 and then fades in over
			// the whole flight.
			final View flashView = iconView.findViewById(R.id.flash);
			if (flashView != null)
			{
				flashView.setVisibility(View.VISIBLE);
				flashView.setAlpha(0);
				ObjectAnimator flashAnimator = ObjectAnimator.ofFloat(flashView, View.ALPHA, flashView.getAlpha(), 1f);
				flashAnimator.setDuration(flyDuration);
				iconAnimations.add(flashAnimator);
			}

			// Uses the alpha read now, before any fade runs, as its start value, and goes to 0.
			ObjectAnimator fadeOutAnim = ObjectAnimator.ofFloat(iconView, View.ALPHA, iconView.getAlpha(), 0f);
			fadeOutAnim.setStartDelay(flyDuration-FADE_OUT_DURATION);
			fadeOutAnim.setDuration(FADE_OUT_DURATION);
			iconAnimations.add(fadeOutAnim);

			AnimatorSet iconSet = new AnimatorSet();
			iconSet.playTogether(iconAnimations);
			// The staggered per-icon delay, counted after the outer set's own delay.
			iconSet.setStartDelay(delays[i]);
			iconSet.addListener(new AnimatorListenerAdapter()
			{
				@Override
				public void onAnimationStart(final Animator animation)
				{
					// The run's start is reported through the first icon, so setStarted waits for
					// the first icon's (zero) delay.
					if (iFinal == 0)
					{
						flyListener.setStarted();
					}

					flyListener.itemFlyStarted(iFinal, count);
				}

				@Override
				public void onAnimationEnd(final Animator animation)
				{
					// Hides the icon once its own set has ended, so it does not reappear at its
					// final position.
					iconView.setVisibility(View.INVISIBLE);
					flyListener.itemFlyEnded(iFinal, count);
				}
			});
			animators.add(iconSet);
		}

		mRewardIconsAnimatorSet = new AnimatorSet();
		mRewardIconsAnimatorSet.playTogether(animators);
		// setEnded fires only after every icon set has ended.
		mRewardIconsAnimatorSet.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(Animator animation)
			{
				flyListener.setEnded();
			}
		});
		// This outer delay comes before all the per-icon delays.
		mRewardIconsAnimatorSet.setStartDelay(delay);
		mRewardIconsAnimatorSet.start();
	}
	
	/**
	 * delays[n+1] = delays[n] + baseDelay / decreaseCoeff^n
	 */
	public static int[] calcDelays(int count) {
		// Gaps shrink by a factor of 1.6 each step. For count 4 this gives roughly 0, 320, 520 and
		// 645 ms. The int cast truncates, and 1.6f widens to a double just above 1.6, so the exact
		// results are 0, 320, 519 and 643. A count of 0 gives an empty array.
		final int baseDelay = 320;
		double decreaseCoeff = 1.6f;
		int[] delays = new int[count];
		
		for (int i=0; i<count; i++) {
			if (i==0) {
				delays[i] = 0;
				continue;
			}
			
			int delaysIndex = i - 1;
			delays[i] = (int) (delays[delaysIndex] + baseDelay / Math.pow(decreaseCoeff, delaysIndex));
		}
		
		return delays;
	}

	public static void cancel()
	{
		if(mRewardIconsAnimatorSet != null)
		{
			// Listeners are removed before cancelling, so a cancelled run does not report
			// setEnded.
			mRewardIconsAnimatorSet.removeAllListeners();
			mRewardIconsAnimatorSet.cancel();
		}
	}

	/**
	 * Callbacks receive the item index and the total count; setStarted and setEnded bracket the
	 * whole run.
	 */
	public static interface OnFlyListener
	{
		void itemFlyStarted(int position, int count);
		void itemFlyEnded(int position, int count);
		void setStarted();
		void setEnded();
	}
}
