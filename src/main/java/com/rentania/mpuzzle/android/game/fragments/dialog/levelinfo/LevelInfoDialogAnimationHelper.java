/*
 * Runs the animations of the level info popup: a fade and scale in or out around the arrow, a
 * cross-fade between two ring images, a spinning flash on the ring, an endless spin for the
 * max-level shine, and a staged fill of the experience bar. Most views come from the constructor,
 * while the two shine images are looked up inside the layout itself. Every animator started here,
 * including each progress segment and the set that holds them, is added to the inherited
 * mStartedAnimators list.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelInfo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.BaseAnimationHelper;
import com.rentania.mpuzzle.android.user.level.LevelProgress;
import com.rentania.utils.AnimationUtils;
import com.rentania.utils.Callback;
import com.rentania.utils.CallbackWithParam;

import java.util.ArrayList;
import java.util.List;

public class LevelInfoDialogAnimationHelper extends BaseAnimationHelper
{
	// Animation constants
	private static final float LEVEL_INFO_MAX_SCALE = 1.0f;
	/**
	 * Enter starts the popup at 40% of full size and exit shrinks it back to that; the durations
	 * below are in milliseconds.
	 */
	private static final float LEVEL_INFO_MIN_SCALE = 0.4f;
	private static final float LEVEL_INFO_MAX_ALPHA = 1.0f;
	private static final float LEVEL_INFO_MIN_ALPHA = 0.0f;
	private static final int LEVEL_INFO_SHOW_HIDE_TIME = 200;
	/**
	 * Time for a full sweep of the fraction from 0 to 1; a segment covering part of that range
	 * gets the matching share.
	 */
	private static final int LEVEL_PROGRESS_ANIMATION_TIME = 2000;
	private static final int LEVEL_PROGRESS_ANIMATION_DELAY = 300;
	private static final int LEVEL_INFO_RING_SHINE_ENTER_TIME = 500;
	private static final int LEVEL_INFO_RING_SHINE_EXIT_TIME = 1000;
	private static final int RING_CHANGE_ANIMATION_TIME = 500;
	private static final int SHINE_ROTATION_TIME = 6000;

	private RelativeLayout mLevelInfoLayout;

	// Shine rotating endlessly at max level
	private ImageView mLevelInfoMaxLevelShine;
	// Shine flashing around the level ring
	private ImageView mLevelInfoRingShine;

	// Rings cross-faded on ring change
	private ImageView mLevelInfoRing;
	private ImageView mLevelInfoRingWithCard;

	private ProgressBar mLevelInfoProgressBar;

	// X pivot of the level info layout
	private float mLevelInfoArrowOffset;

	public LevelInfoDialogAnimationHelper(RelativeLayout levelInfoLayout, ImageView levelInfoRing, ImageView levelInfoRingWithCard, ProgressBar progressBar, float arrowXOffset)
	{
		mLevelInfoLayout = levelInfoLayout;
		mLevelInfoRing = levelInfoRing;
		mLevelInfoRingWithCard = levelInfoRingWithCard;
		mLevelInfoArrowOffset = arrowXOffset;
		// Both shine images are found by id inside the passed layout, so that layout must contain
		// them, or these fields stay null and the shine methods fail.
		mLevelInfoMaxLevelShine = levelInfoLayout.findViewById(R.id.level_info_max_level_shine);
		mLevelInfoRingShine = levelInfoLayout.findViewById(R.id.level_info_ring_shine);
		mLevelInfoProgressBar = progressBar;
	}

	public void animateLevelInfoEnter(Callback endCallback)
	{
		animateLevelInfoLayout(LEVEL_INFO_MIN_ALPHA, LEVEL_INFO_MAX_ALPHA, LEVEL_INFO_MIN_SCALE, LEVEL_INFO_MAX_SCALE, endCallback);
	}

	public void animateLevelInfoExit(Callback endCallback)
	{
		animateLevelInfoLayout(LEVEL_INFO_MAX_ALPHA, LEVEL_INFO_MIN_ALPHA, LEVEL_INFO_MAX_SCALE, LEVEL_INFO_MIN_SCALE, endCallback);
	}

	private void animateLevelInfoLayout(float startAlpha, float endAlpha, float startScale, float endScale, Callback endCallback)
	{
		// A pivot at the arrow's x and the top edge makes the popup grow out of the arrow and
		// shrink back toward it.
		mLevelInfoLayout.setPivotX(mLevelInfoArrowOffset);
		mLevelInfoLayout.setPivotY(0);

		// The hardware layer is kept only while the animation runs; onAnimationEnd drops it before
		// calling the optional callback.
		mLevelInfoLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		AnimatorSet levelInfoAnimator = new AnimatorSet();

		levelInfoAnimator.playTogether(ObjectAnimator.ofFloat(mLevelInfoLayout, View.ALPHA, startAlpha, endAlpha),
				ObjectAnimator.ofFloat(mLevelInfoLayout, View.SCALE_X, startScale, endScale),
				ObjectAnimator.ofFloat(mLevelInfoLayout, View.SCALE_Y, startScale, endScale));

		levelInfoAnimator.setDuration(LEVEL_INFO_SHOW_HIDE_TIME);
		levelInfoAnimator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				mLevelInfoLayout.setLayerType(View.LAYER_TYPE_NONE, null);
				if(endCallback != null)
					endCallback.call();
			}
		});

		levelInfoAnimator.start();
		mStartedAnimators.add(levelInfoAnimator);
	}

	public void animateMaxLevelShineRotation()
	{
		ObjectAnimator shineAnimator = AnimationUtils.getInfiniteRotationAnimator(mLevelInfoMaxLevelShine, SHINE_ROTATION_TIME);
		shineAnimator.start();
		mStartedAnimators.add(shineAnimator);
	}

	public void animateRingChange()
	{
		// The plain ring is made visible before it fades in from 0; the ring with card ends at
		// alpha 0 but keeps its visibility.
		mLevelInfoRing.setVisibility(View.VISIBLE);

		AnimatorSet layersAnimator = new AnimatorSet();
		layersAnimator.playTogether(ObjectAnimator.ofFloat(mLevelInfoRingWithCard, View.ALPHA, 1.0f, 0.0f),
				ObjectAnimator.ofFloat(mLevelInfoRing, View.ALPHA, 0.0f, 1.0f));
		layersAnimator.setDuration(RING_CHANGE_ANIMATION_TIME);

		layersAnimator.start();
		mStartedAnimators.add(layersAnimator);

	}

	public void animateRingShine()
	{
		mLevelInfoRingShine.setVisibility(View.VISIBLE);

		AnimatorSet shineFadeAnimator = new AnimatorSet();
		// Fades in over 500 ms and out over 1000 ms, while the rotation gets their sum of 1500 ms,
		// so the spin and the fade end together.
		shineFadeAnimator.playSequentially(ObjectAnimator.ofFloat(mLevelInfoRingShine, View.ALPHA, 0.0f, 1.0f).setDuration(LEVEL_INFO_RING_SHINE_ENTER_TIME),
				ObjectAnimator.ofFloat(mLevelInfoRingShine, View.ALPHA, 1.0f, 0.0f).setDuration(LEVEL_INFO_RING_SHINE_EXIT_TIME));

		AnimatorSet shineAnimator = new AnimatorSet();
		shineAnimator.playTogether(AnimationUtils.getRotationAnimator(mLevelInfoRingShine, LEVEL_INFO_RING_SHINE_EXIT_TIME + LEVEL_INFO_RING_SHINE_ENTER_TIME, false), shineFadeAnimator);
		shineAnimator.start();
		mStartedAnimators.add(shineAnimator);
	}

	/**
	 * Animates progress bar for each progress. Each two levelProgresses represents start and end values for
	 * animation.
	 * @param levelProgresses list of level progresses.
	 */
	public void animateExpProgressBarWithLevelProgresses(List<LevelProgress> levelProgresses, CallbackWithParam<LevelProgress> updateProgressTextCallback, Callback endAnimationCallback)
	{
		// Entries are read in pairs as start and end. For fractions [0.2, 0.6, 0.0, 0.5], the
		// first segment animates from 20 to 60 over 800 ms and the second from 0 to 50 over 1000
		// ms. A lone last entry gives a zero-length segment from itself to itself.
		List<Animator> progressAnimators = new ArrayList<>();

		// create animator for each two levels
		for(int i = 0; i < levelProgresses.size(); i += 2)
		{
			LevelProgress startLevelProgress = levelProgresses.get(i);
			// end progress equals startProgress if this is last element of array
			LevelProgress endLevelProgress = i + 1 >= levelProgresses.size() ? startLevelProgress : levelProgresses.get(i + 1);
			// progress for text animation equals endLevelProgress if next animator is last
			LevelProgress textAnimationParamsProgress = i + 3 < levelProgresses.size() ? levelProgresses.get(i + 3) : endLevelProgress;

			// Fractions become whole percents by truncation, so 0.257 gives 25, and fractions 0 to
			// 1 map to values 0 to 100.
			int startProgressInt = (int) (startLevelProgress.getFraction() * 100.0f);
			int endProgressInt = (int) (endLevelProgress.getFraction() * 100.0f);
			// The duration scales with the covered fraction; an end fraction below its start gives
			// a negative length, which ValueAnimator.setDuration rejects with
			// IllegalArgumentException.
			long animationLength = (long) ((endLevelProgress.getFraction() - startLevelProgress.getFraction()) * LEVEL_PROGRESS_ANIMATION_TIME);
			ValueAnimator progressAnimator = ValueAnimator.ofInt(startProgressInt, endProgressInt);
			progressAnimator.setDuration(animationLength);

			progressAnimator.addUpdateListener(animation -> mLevelInfoProgressBar.setProgress((int)animation.getAnimatedValue()));

			//update text after progress ended
			final LevelProgress levelProgressForText = textAnimationParamsProgress;
			progressAnimator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					updateProgressTextCallback.call(levelProgressForText);
				}
			});

			progressAnimators.add(progressAnimator);
			mStartedAnimators.add(progressAnimator);
		}

		AnimatorSet progressSet = new AnimatorSet();

		// Segments play one after another after a 300 ms delay; the end callback and the text
		// callback are called without null checks, so both must be non-null.
		progressSet.playSequentially(progressAnimators);
		progressSet.setStartDelay(LEVEL_PROGRESS_ANIMATION_DELAY);
		progressSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				endAnimationCallback.call();
			}
		});

		progressSet.start();
		mStartedAnimators.add(progressSet);
	}
}
