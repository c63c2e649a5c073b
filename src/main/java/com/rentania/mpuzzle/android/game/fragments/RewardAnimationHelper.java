/*
 * Flies the visible reward icons in a container to the top bar's coin or energy view, raising the
 * shown count as each lands. animateReward sets the starting count to the manager's current total
 * minus the reward. It then builds one staggered set per icon, combining a curved translation,
 * scaling to the target size, rotation to zero and a fade-in. Each icon's end listener hides it,
 * plays a sound, updates the count and flashes a glow. When every set has finished, the end
 * callback runs after a short pause. The whole set is recorded so the inherited cancel can stop
 * it.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity;
import com.rentania.mpuzzle.android.sound.MusicManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.energy.EnergyManager;
import com.rentania.utils.Callback;
import com.rentania.utils.ViewUtils;
import com.rentania.utils.ad.RewardType;

import java.util.ArrayList;
import java.util.List;

public class RewardAnimationHelper extends BaseAnimationHelper{

    private static final int REWARD_FLY_DURATION = 600;
    private static final int DELAY_BETWEEN_REWARD_FLY = 200;
    private static final int REWARD_ALPHA_ANIMATION_DURATION = 150;
    private static final int GLOW_TIME = 150;

    private static final int MIDDLE_POINT_X = 100;
    private static final int MIDDLE_POINT_Y = 200;

    /**
     * Count shown before any icon lands, so the display counts up from here.
     */
    private int mTopBarResourceStartAmount;
    /**
     * Per-icon share of the reward from integer division; 10 over 3 icons gives 3.
     */
    private int mRewardResourceAnimationStep;
    /**
     * Amount added so far; with 10 over 3 icons it goes 3, 6, then 10 because the last icon sets
     * the full reward and recovers the remainder.
     */
    private int mTopBarResourceAccumulator;

    private TopBarFragment mTopBarFragment;
    private FragmentLikeActivity mActivity;
    private ViewGroup mIconsContainer;
    private RewardType mRewardType;
    private int mRewardAmount;
    Callback mEndCallback;

    private class RewardIconAnimatorListener extends AnimatorListenerAdapter{
        private View mRewardIcon;
        private boolean mIsLastIcon;

        private RewardIconAnimatorListener(View rewardIcon, boolean isLastIcon){
            mRewardIcon = rewardIcon;
            mIsLastIcon = isLastIcon;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // If the top bar is detached, nothing is updated and the icon stays visible.
            if (!mTopBarFragment.isAdded()) //top bar fragment is no longer attached
                return;

            mRewardIcon.setVisibility(View.INVISIBLE);

            MusicManager.playSound(R.raw.game_screen_congratulations_coin_drop_1);
            if (mIsLastIcon){
                mTopBarResourceAccumulator = mRewardAmount;
            } else{
                mTopBarResourceAccumulator += mRewardResourceAnimationStep;
            }

            // Any type other than ENERGY is treated as coins.
            switch (mRewardType){
                case ENERGY:
                    mTopBarFragment.setEnergyCount(mTopBarResourceStartAmount + mTopBarResourceAccumulator);
                    showGlow(mTopBarFragment.getEnergyGlowImageView());
                    break;
                default:
                    mTopBarFragment.setCoinsCount(mTopBarResourceStartAmount + mTopBarResourceAccumulator);
                    showGlow(mTopBarFragment.getCoinGlowView());
                    break;
            }
        }

        /**
         * The glow is visible for GLOW_TIME milliseconds, then hidden again.
         */
        private void showGlow(ImageView imageView){
            imageView.setVisibility(View.VISIBLE);
            imageView.postDelayed(() -> {
                imageView.setVisibility(View.INVISIBLE);
            }, GLOW_TIME);
        }
    }

    public RewardAnimationHelper(FragmentLikeActivity  activity, ViewGroup iconContainer, RewardType  rewardType,
                          int rewardAmount){
        mActivity = activity;
        mIconsContainer = iconContainer;
        mRewardType = rewardType;
        mRewardAmount = rewardAmount;
    }

    public void animateReward(){
        mTopBarFragment = mActivity.getTopBarFragment();

        View rewardShowingView;
        switch (mRewardType){
            case ENERGY:
                rewardShowingView = mTopBarFragment.getEnergyImageView();
                mTopBarResourceStartAmount = EnergyManager.getInstance(mActivity).getEnergyCount() - mRewardAmount;
                break;
            default:
                rewardShowingView = mTopBarFragment.getCoinView();
                mTopBarResourceStartAmount = CoinsManager.getInstance().getCoinsCount() - mRewardAmount;
                break;
        }

        int[] topBarRewardViewPosition = new int[2];
        rewardShowingView.getLocationOnScreen(topBarRewardViewPosition);
        // Turns the view's top-left screen position into its center, the point every icon flies
        // to.
        topBarRewardViewPosition[0] = topBarRewardViewPosition[0] + rewardShowingView.getWidth()/2;
        topBarRewardViewPosition[1] = topBarRewardViewPosition[1] + rewardShowingView.getHeight()/2;

        List<ImageView> rewardIcons = new ArrayList<>();
        // Every child must be an ImageView. Children are read from last to first, so the last
        // child gets delay 0 and flies first.
        for(int i = mIconsContainer.getChildCount() - 1; i >= 0; i--){
            ImageView rewardIcon = (ImageView)mIconsContainer.getChildAt(i);
            if (rewardIcon.getVisibility() == View.VISIBLE){
                rewardIcons.add(rewardIcon);
            }
        }
        // At least one icon must be visible; with none, this division throws ArithmeticException.
        mRewardResourceAnimationStep = mRewardAmount / rewardIcons.size();

        List<Animator> animations = new ArrayList<>();
        for (int i = 0; i < rewardIcons.size(); i++){
            ImageView rewardIcon = rewardIcons.get(i);
            //calculate x y of icon in centre
            int[] imageCenterLocation = new int[2];
            mIconsContainer.getLocationOnScreen(imageCenterLocation);
            // The container's screen position plus the icon's offset inside it gives the icon's
            // center on screen.
            int rewardIconX = imageCenterLocation[0] + rewardIcon.getLeft() + (rewardIcon.getWidth() / 2);
            int rewardIconY = imageCenterLocation[1] + rewardIcon.getTop() + (rewardIcon.getHeight() / 2);

            //calculate end points for animator
            int endX = topBarRewardViewPosition[0] - rewardIconX;
            // The end point is relative to the icon's center because the path starts at 0,0, its
            // untranslated position.
            int endY = topBarRewardViewPosition[1] - rewardIconY;

            // Scales the icon to the target's size; a 48 px target and a 96 px icon give 0.5.
            float endScaleX = (float)rewardShowingView.getWidth() / rewardIcon.getWidth();
            float endScaleY = (float)rewardShowingView.getHeight() / rewardIcon.getHeight();

            // The curve's control point is fixed at 100 dp right and 200 dp down from the start,
            // so icons swing downward before rising.
            int middlePointX = ViewUtils.dpToPx(MIDDLE_POINT_X);
            int middlePointY = ViewUtils.dpToPx(MIDDLE_POINT_Y);

            Path path = new Path();
            path.moveTo(0, 0);
            path.quadTo(middlePointX, middlePointY, endX, endY);
            final PathMeasure pathMeasure = new PathMeasure(path, false);
            float length = pathMeasure.getLength();
            final float[] point = {0, 0};

            // This animator drives only the scale; its update listener reuses the animated
            // fraction to place the icon along the path, so a fraction of 0.5 puts it at half the
            // arc length.
            ObjectAnimator translation = ObjectAnimator.ofPropertyValuesHolder(rewardIcon,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, endScaleX),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, endScaleY)
            );
            translation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float multiplier = animation.getAnimatedFraction();
                    pathMeasure.getPosTan(length * multiplier, point, null);
                    rewardIcon.setTranslationX(point[0]);
                    rewardIcon.setTranslationY(point[1]);
                }
            });
            translation.setDuration(REWARD_FLY_DURATION);

            // Rotation goes from the current angle to 0 over the full flight, while alpha reaches
            // 1 in 150 ms.
            ObjectAnimator rotate = ObjectAnimator.ofFloat(rewardIcon, View.ROTATION, rewardIcon.getRotation(), 0);
            rotate.setDuration(REWARD_FLY_DURATION);

            ObjectAnimator alpha = ObjectAnimator.ofFloat(rewardIcon, View.ALPHA, rewardIcon.getAlpha(), 1);
            alpha.setDuration(REWARD_ALPHA_ANIMATION_DURATION);

            AnimatorSet iconSet = new AnimatorSet();
            iconSet.playTogether(translation, rotate, alpha);
            // Staggers the starts; the fourth icon (i = 3) starts at 600 ms.
            iconSet.setStartDelay(i*DELAY_BETWEEN_REWARD_FLY);
            // Only the final icon in the list sets the full reward amount.
            iconSet.addListener(new RewardIconAnimatorListener(rewardIcon, i == rewardIcons.size() - 1));
            animations.add(iconSet);
        }

        AnimatorSet animations2 = new AnimatorSet();
        animations2.playTogether(animations);
        animations2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Waits 150 ms after every icon has landed. The callback is read only at that
                // moment, so setEndCallback may be called before or after animateReward.
                new Handler().postDelayed(() -> {
                    if (null != mEndCallback){
                        mEndCallback.call();
                    }
                }, 150);
            }
        });
        animations2.start();

        // Recorded so the inherited cancel can remove this listener, which keeps the end callback
        // from running.
        mStartedAnimators.add(animations2);
    }

    public void setEndCallback(Callback callback){
        mEndCallback = callback;
    }
}
