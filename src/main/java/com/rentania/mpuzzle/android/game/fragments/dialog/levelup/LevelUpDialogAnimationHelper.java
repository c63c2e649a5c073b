/*
 * Runs the level-up card animations as chains of Android animators. The card fades in, flies from
 * its current transform back to the centre, then lights up with a fading-in glow, an endless glow
 * pulsation and an endlessly rotating shine. Separate public calls flip the card, fade out the
 * coin reward and fade out the card's background and glows. Most animators it starts are recorded
 * in the base class's mStartedAnimators, and the pulsation is also kept in its own field so hiding
 * the card can cancel it first. Durations are in milliseconds.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levelUp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.os.Build;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.BaseAnimationHelper;
import com.rentania.utils.AnimationUtils;
import com.rentania.utils.Callback;

import java.util.ArrayList;

public class LevelUpDialogAnimationHelper extends BaseAnimationHelper {

	private static final float FLY_OVERSHOOT_TENSION = 1f;
	private static final float ROTATE_OVERSHOOT_TENSION = 1f;
	private static final int HIDE_COINS_REWARD_DURATION = 1000;
	private static final int SHINE_ROTATION_TIME = 8000;
	private static final int APPEAR_ANIMATION_TIME = 500;
	private static final int ROTATION_TIME = 1000;
	private static final int HIDE_LEVEL_UP_CARD_DURATION = 500;
	private static final int LIGHTING_SHOW_TIME = 1000;
	private static final int GLOW_PULSATION_TIME = 3000;
	/**
	 * Package-visible, unlike the other timings; length of the fly back to the centre.
	 */
	static final int FLY_TIME = 2500;

	private FrameLayout mLevelUpCardContainer;
	private FrameLayout mLevelUpCardBack;
	private FrameLayout mLevelUpCardFront;
	private Context mContext;
	private ImageView mLevelUpCardGlow;
	private ImageView mLevelUpCardGlow2;
	private ImageView mLevelUpCardShine;
	private ImageView mLevelUpCardBg;
	private TextView mRewardValue;
	private TextView mRewardTitle;
	private ImageView mCoinsBag;
	/**
	 * Kept so animateHideLevelUpCard can cancel the endless pulsation; null until the glow has
	 * finished fading in.
	 */
	private AnimatorSet mGlowPulsationAnimatorSet;

	/**
	 * The coins bag and reward title are not passed in but looked up by id inside the container,
	 * so the container's layout must hold both ids.
	 */
	LevelUpDialogAnimationHelper(FrameLayout levelUpCardContainer, FrameLayout levelUpCardFront,
	                             FrameLayout levelUpCardBack, ImageView levelUpCardGlow, ImageView levelUpCardGlow2,
	                             ImageView levelUpCardShine, ImageView levelUpCardBg, TextView rewardValue) {

		mContext = levelUpCardContainer.getContext();
		mLevelUpCardContainer = levelUpCardContainer;
		mLevelUpCardFront = levelUpCardFront;
		mLevelUpCardBack = levelUpCardBack;
		mStartedAnimators = new ArrayList<>();
		mLevelUpCardGlow = levelUpCardGlow;
		mLevelUpCardGlow2 = levelUpCardGlow2;
		mLevelUpCardShine = levelUpCardShine;
		mLevelUpCardBg = levelUpCardBg;
		mRewardValue = rewardValue;
		mCoinsBag = (ImageView) levelUpCardContainer.findViewById(R.id.level_up_card_coins_bag);
		mRewardTitle = (TextView) levelUpCardContainer.findViewById(R.id.level_up_card_reward_title);
	}


	/**
	 * Entry point of the chain: the callback runs when the fade-in ends, just before the fly to
	 * the centre starts. Front and back are put on hardware layers so they are drawn from cached
	 * layers while the container animates.
	 */
	public void animateCardEnterAppearance(final Callback onEnterAppearanceCallback) {
		mLevelUpCardFront.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		mLevelUpCardBack.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		ObjectAnimator show = ObjectAnimator.ofFloat(mLevelUpCardContainer, View.ALPHA, 0.0f, 1f);
		show.setDuration(APPEAR_ANIMATION_TIME);
		show.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				onEnterAppearanceCallback.call();
				animateLevelUpCardCenterTranslation();
			}
		});
		show.start();
		mStartedAnimators.add(show);
	}

	private void animateLevelUpCardCenterTranslation() {
		Animator translationXY;
		// Animating both translations along one Path needs the API 21 ObjectAnimator overload;
		// older versions move X and Y separately in straight lines to zero.
		if (Build.VERSION.SDK_INT >= 21) {
			float endPointX = mContext.getResources().getDimension(R.dimen.level_up_card_quad_control_point_x);
			float endPointY = mContext.getResources().getDimension(R.dimen.level_up_card_quad_control_point_x);
			Path path = new Path();
			path.moveTo(mLevelUpCardContainer.getTranslationX(), mLevelUpCardContainer.getTranslationY());
			// Quadratic curve from the current translation to the centre (0, 0), bent toward a
			// control point offset from the start by the dimension resources.
			path.quadTo(mLevelUpCardContainer.getTranslationX() + endPointX,
					mLevelUpCardContainer.getTranslationY() + endPointY, 0, 0);
			translationXY = ObjectAnimator.ofFloat(mLevelUpCardContainer, View.TRANSLATION_X, View.TRANSLATION_Y, path);
		} else {
			translationXY = new AnimatorSet();
			((AnimatorSet) translationXY).playTogether(ObjectAnimator.ofFloat(mLevelUpCardContainer, View.TRANSLATION_X,
					mLevelUpCardContainer.getTranslationX(), 0),
					ObjectAnimator.ofFloat(mLevelUpCardContainer, View.TRANSLATION_Y,
							mLevelUpCardContainer.getTranslationY(), 0));
		}
		mLevelUpCardFront.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		mLevelUpCardBack.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		// Every transform the card may start with returns to identity together: translation 0, all
		// rotations 0 and scale 1. This runs over FLY_TIME with a slight overshoot, and lighting
		// starts when it ends.
		AnimatorSet scale = new AnimatorSet();
		scale.playTogether(translationXY,
				ObjectAnimator.ofFloat(mLevelUpCardContainer, View.ROTATION,
						mLevelUpCardContainer.getRotation(), 0),
				ObjectAnimator.ofFloat(mLevelUpCardContainer, View.ROTATION_X,
						mLevelUpCardContainer.getRotationX(), 0),
				ObjectAnimator.ofFloat(mLevelUpCardContainer, View.ROTATION_Y,
						mLevelUpCardContainer.getRotationY(), 0),
				ObjectAnimator.ofFloat(mLevelUpCardContainer,
						View.SCALE_X, mLevelUpCardContainer.getScaleX(), 1),
				ObjectAnimator.ofFloat(mLevelUpCardContainer,
						View.SCALE_Y, mLevelUpCardContainer.getScaleY(), 1));

		scale.setDuration(FLY_TIME);
		scale.setInterpolator(new OvershootInterpolator(FLY_OVERSHOOT_TENSION));
		scale.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				animateLevelUpCardLighting();
			}
		});
		scale.start();
		mStartedAnimators.add(scale);
	}

	/**
	 * Flips the card about its X axis over ROTATION_TIME and calls the callback once, partway
	 * through.
	 */
	public void animateLevelUpCardRotation(final Callback onCardRotationCallback) {
		ValueAnimator levelUpCardRotation = ValueAnimator.ofFloat(0.0f, -180);
		levelUpCardRotation.setInterpolator(new OvershootInterpolator(ROTATE_OVERSHOOT_TENSION));
		levelUpCardRotation.setDuration(ROTATION_TIME);
		levelUpCardRotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			boolean isLevelUpCardRotated = false;

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (Float) animation.getAnimatedValue();
				// Up to the midpoint rotationX follows the value (0 to about -90). After it, 180
				// is subtracted, which gives the same angles as the card turning back from +90
				// toward 0, and it ends at -360, the same as 0. Example: fraction 0.6 gives value
				// -108 and rotationX -288, the same as +72.
				if (animation.getAnimatedFraction() <= 0.5f) {
					mLevelUpCardContainer.setRotationX(value);
				} else {
					mLevelUpCardContainer.setRotationX(value + -180);
					// The flag makes the callback fire only on the first update past the midpoint,
					// when the card is edge-on; the overshoot's later updates do not repeat it.
					if (!isLevelUpCardRotated) {
						isLevelUpCardRotated = true;
						onCardRotationCallback.call();
					}
				}
			}
		});
		levelUpCardRotation.start();
		mStartedAnimators.add(levelUpCardRotation);
	}

	/**
	 * The glow fades in and then starts pulsating, while the shine fades in and rotates at the
	 * same time.
	 */
	public void animateLevelUpCardLighting() {
		mLevelUpCardGlow.setVisibility(View.VISIBLE);
		ObjectAnimator show = AnimationUtils.getShowAnimator(mLevelUpCardGlow, LIGHTING_SHOW_TIME);
		show.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				animateGlowPulsation();
			}
		});
		show.start();
		animateShineRotation();
	}

	private void animateGlowPulsation() {
		mLevelUpCardGlow2.setVisibility(View.VISIBLE);

		// The two glows pulse in opposite phase, one fading out as the other fades in. The set's
		// duration applies to each child, and both repeat until cancelled.
		ObjectAnimator firstPartAnimator = ObjectAnimator.ofFloat(mLevelUpCardGlow, View.ALPHA, 1, 0, 1);
		firstPartAnimator.setRepeatCount(ObjectAnimator.INFINITE);

		ObjectAnimator secondPartAnimator = ObjectAnimator.ofFloat(mLevelUpCardGlow2, View.ALPHA, 0, 1, 0);
		secondPartAnimator.setRepeatCount(ObjectAnimator.INFINITE);

		mGlowPulsationAnimatorSet = new AnimatorSet();
		mGlowPulsationAnimatorSet.setDuration(GLOW_PULSATION_TIME);
		mGlowPulsationAnimatorSet.playTogether(firstPartAnimator, secondPartAnimator);
		mGlowPulsationAnimatorSet.start();
		mStartedAnimators.add(mGlowPulsationAnimatorSet);
	}

	private void animateShineRotation() {
		mLevelUpCardShine.setVisibility(View.VISIBLE);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(
				AnimationUtils.getShowAnimator(mLevelUpCardShine, LIGHTING_SHOW_TIME),
				AnimationUtils.getInfiniteRotationAnimator(mLevelUpCardShine, SHINE_ROTATION_TIME));
		animatorSet.start();
		mStartedAnimators.add(animatorSet);
	}

	/**
	 * Each fade starts from the view's current alpha, so a partly faded view does not jump back to
	 * opaque.
	 */
	public void animateHideCoinsReward() {
		AnimatorSet hideAnimatorSet = new AnimatorSet();
		hideAnimatorSet.playTogether(ObjectAnimator.ofFloat(mRewardTitle, View.ALPHA, mRewardTitle.getAlpha(), 0),
				ObjectAnimator.ofFloat(mRewardValue, View.ALPHA, mRewardValue.getAlpha(), 0),
				ObjectAnimator.ofFloat(mCoinsBag, View.ALPHA, mCoinsBag.getAlpha(), 0),
				ObjectAnimator.ofFloat(mLevelUpCardShine, View.ALPHA, mLevelUpCardShine.getAlpha(), 0));
		hideAnimatorSet.setDuration(HIDE_COINS_REWARD_DURATION);
		hideAnimatorSet.start();
		mStartedAnimators.add(hideAnimatorSet);
	}

	/**
	 * delay is a start delay in milliseconds. The pulsation is cancelled first because its endless
	 * alpha changes on the glows would override this fade; the cancel is skipped when the
	 * pulsation never started.
	 */
	public void animateHideLevelUpCard(int delay) {
		if (mGlowPulsationAnimatorSet != null) {
			mGlowPulsationAnimatorSet.cancel();
		}

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playTogether(ObjectAnimator.ofFloat(mLevelUpCardBg, View.ALPHA, mLevelUpCardBg.getAlpha(), 0),
				ObjectAnimator.ofFloat(mLevelUpCardGlow, View.ALPHA, mLevelUpCardGlow.getAlpha(), 0),
				ObjectAnimator.ofFloat(mLevelUpCardGlow2, View.ALPHA, mLevelUpCardGlow2.getAlpha(), 0));
		animatorSet.setDuration(HIDE_LEVEL_UP_CARD_DURATION);
		animatorSet.setStartDelay(delay);
		animatorSet.start();
		mStartedAnimators.add(animatorSet);
	}
}
