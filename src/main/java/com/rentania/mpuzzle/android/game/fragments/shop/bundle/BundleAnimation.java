/*
 * Runs the box-opening sequence of the bundle screen and its reverse. animateBoxAppearance fades
 * the box in while the bow pops. When that ends, the cap lifts slightly, a light fades in with a
 * glare that blinks forever, and particles burst. animateCapFullOpen then cancels the lights and
 * sends the cap off the top; on phones the box first scales back to 1, then the pack grid slides
 * in if requested and the opened callback fires. animateCapClose drops the cap back, bursts
 * particles, fades and hides the container and calls the disappear callback, with each started
 * animator appended to the inherited mStartedAnimators list.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.BaseInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.BaseAnimationHelper;
import com.rentania.mpuzzle.android.widget.shop.views.ViewPagerWithoutVerticalScroll;
import com.rentania.utils.Callback;
import com.rentania.utils.device.DeviceType;

import java.util.ArrayList;

public class BundleAnimation extends BaseAnimationHelper {

    /**
     * Durations are in milliseconds; BOW_ANIMATION_DELAY holds back the bow pop, and
     * LIGHT_DISAPPEAR_TIME is the quick light fade when the cap fully opens.
     */
    private static final int BOX_SCALE_ANIMATION_TIME = 500;
    private static final int BOX_ALPHA_ANIMATION_TIME = 1000;
    private static final int CAP_ANIMATION_TIME = 1000;
    private static final int GRID_ANIMATION_TIME = 1000;
    private static final int PARTICLES_ANIMATION_TIME = 1500;
    private static final int BOW_SCALE_ANIMATION_TIME = 500;
    private static final int BOX_BIT_OPEN_ANIMATION_TIME = 500;
    private static final int LIGHT_FADE_ANIMATION_TIME = 1000;
    private static final int LIGHT_GLARE_ANIMATION_TIME = 2000;
    private static final int BOW_ANIMATION_DELAY = 500;
    private static final int LIGHT_DISAPPEAR_TIME = 100;

    private Callback mOnBoxOpenedListener;
    private Callback mOnBoxDisappearListener;

    /**
     * False until setNeedGridAnimation is called; while false the grid is never slid in, but the
     * opened callback still fires.
     */
    private boolean mNeedGridAnimation;

    private Context mContext;
    private FrameLayout mBoxContainer;
    private FrameLayout mBox;
    private FrameLayout mCap;
    private ImageView mBundleCapBow;
    private ImageView mParticles;
    private ViewPagerWithoutVerticalScroll mPacksViewPager;
    private RecyclerView mPacksRecycleView;
    private FrameLayout mGridPanel;
    private ImageView mBundleLight;
    private ImageView mBundleLightGlare;
    private ObjectAnimator mLightAnimator;
    private ObjectAnimator mLightGlareBlinkAnimator;

    /**
     * The bow and particle views are looked up by id inside the cap and the container, so those
     * layouts must contain them.
     */
    BundleAnimation(FrameLayout boxContainer,
                    FrameLayout box,
                    FrameLayout cap,
                    ViewPagerWithoutVerticalScroll packsViewPager,
                    RecyclerView packRecyclerView,
                    ImageView bundleLight,
                    ImageView bundleLightGlare,
                    FrameLayout gridPanel,
                    Callback onBoxOpenedListener,
                    Callback onBoxDisappearListener) {

        mContext = boxContainer.getContext();

        mBoxContainer = boxContainer;
        mBox = box;
        mCap = cap;
        mPacksViewPager = packsViewPager;
        mPacksRecycleView = packRecyclerView;
        mBundleLight = bundleLight;
        mBundleLightGlare = bundleLightGlare;
        mBundleCapBow = (ImageView) mCap.findViewById(R.id.bundle_cap_bow);
        mParticles = (ImageView) mBoxContainer.findViewById(R.id.particles);
        mGridPanel = gridPanel;
        mOnBoxOpenedListener = onBoxOpenedListener;
        mOnBoxDisappearListener = onBoxDisappearListener;

        // Created here so every animator can be recorded from the very first call on.
        mStartedAnimators = new ArrayList<>();
    }

    public void setNeedGridAnimation(boolean needGridAnimation) {
        mNeedGridAnimation = needGridAnimation;
    }

    public void animateBoxAppearance() {
        // The bow starts at zero scale so it grows from nothing; it waits 500 ms and then scales
        // for 500 ms, ending at 1000 ms together with the 1000 ms box fade.
        mBundleCapBow.setScaleX(0);
        mBundleCapBow.setScaleY(0);
        AnimatorSet bowScaleAnimatorSet = new AnimatorSet();
        ObjectAnimator bowScaleYAnimator = ObjectAnimator.ofFloat(mBundleCapBow, ImageView.SCALE_Y, 1);
        ObjectAnimator bowScaleXAnimator = ObjectAnimator.ofFloat(mBundleCapBow, ImageView.SCALE_X, 1);
        bowScaleAnimatorSet.playTogether(bowScaleXAnimator, bowScaleYAnimator);
        bowScaleAnimatorSet.setDuration(BOW_SCALE_ANIMATION_TIME);
        bowScaleAnimatorSet.setStartDelay(BOW_ANIMATION_DELAY);
        bowScaleAnimatorSet.setInterpolator(new OvershootInterpolator());

        AnimatorSet boxAppearAnimatorSet = new AnimatorSet();
        ObjectAnimator boxScaleAnimation = ObjectAnimator.ofFloat(mBoxContainer, View.ALPHA, 0, 1)
                .setDuration(BOX_ALPHA_ANIMATION_TIME);
        boxAppearAnimatorSet.playTogether(boxScaleAnimation, bowScaleAnimatorSet);
        // When both finish, three stages start at once: the cap lifts slightly, the lights come
        // on, and particles burst with no follow-up callback.
        boxAppearAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateCapBitOpen();
                animateLight();
                animateParticles(null);
            }
        });
        boxAppearAnimatorSet.start();
        mStartedAnimators.add(boxAppearAnimatorSet);
    }

    private void animateCapBitOpen() {
        float yTranslation = mContext.getResources().getDimension(R.dimen.bundle_cap_bit_open_offset);

        AnimatorSet capAndLightAnimatorSet = new AnimatorSet();
        // Cap, light and glare move by the same dimension-resource offset, so the lights stay
        // lined up with the lifted cap.
        ObjectAnimator capBitOpenAnimator = ObjectAnimator.ofFloat(mCap, ImageView.TRANSLATION_Y, 0, yTranslation);
        ObjectAnimator lightBitOpenAnimator = ObjectAnimator.ofFloat(mBundleLight, ImageView.TRANSLATION_Y, 0, yTranslation);
        ObjectAnimator lightGlareBitOpenAnimator = ObjectAnimator.ofFloat(mBundleLightGlare, ImageView.TRANSLATION_Y, 0, yTranslation);
        capAndLightAnimatorSet.playTogether(capBitOpenAnimator, lightBitOpenAnimator, lightGlareBitOpenAnimator);
        capAndLightAnimatorSet.setDuration(BOX_BIT_OPEN_ANIMATION_TIME);
        capAndLightAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                 // The cap is enabled only once the lift has finished.
                 mCap.setEnabled(true);
            }
        });

        capAndLightAnimatorSet.start();
        mStartedAnimators.add(capAndLightAnimatorSet);
    }

    /**
     * animateCapFullOpen needs both animators kept in fields so it can cancel them; the glare
     * repeats 0 to 1 to 0 every 2000 ms until it is cancelled.
     */
    private void animateLight() {
        mBundleLight.setVisibility(View.VISIBLE);
        mLightAnimator = ObjectAnimator.ofFloat(mBundleLight, ImageView.ALPHA, 0, 1)
                .setDuration(LIGHT_FADE_ANIMATION_TIME);
        mLightAnimator.start();
        mStartedAnimators.add(mLightAnimator);

        mBundleLightGlare.setVisibility(View.VISIBLE);
        mLightGlareBlinkAnimator = ObjectAnimator.ofFloat(mBundleLightGlare, ImageView.ALPHA, 0, 1, 0);
        mLightGlareBlinkAnimator.setDuration(LIGHT_GLARE_ANIMATION_TIME);
        mLightGlareBlinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mLightGlareBlinkAnimator.start();
        mStartedAnimators.add(mLightGlareBlinkAnimator);
    }

    /**
     * Runs only when the particles view is not VISIBLE; during a burst it is VISIBLE, so a second
     * call does nothing and its endCallback is never invoked. A burst fades 0 to 1 to 0 while
     * scaling from 1 to 1.4 over 1500 ms, and then the view goes INVISIBLE so the next call can
     * run.
     */
    final void animateParticles(Callback endCallback) {
        if (mParticles.getVisibility() != View.VISIBLE) {
            mParticles.setVisibility(View.VISIBLE);

            AnimatorSet scaleImageView = new AnimatorSet();
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mParticles, ImageView.SCALE_Y, 1, 1.4f).
                    setDuration(PARTICLES_ANIMATION_TIME);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mParticles, ImageView.SCALE_X, 1, 1.4f)
                    .setDuration(PARTICLES_ANIMATION_TIME);
            scaleImageView.playTogether(scaleYAnimator, scaleXAnimator);
            AnimatorSet mergedAnimator = new AnimatorSet();
            ObjectAnimator alphaImageView = ObjectAnimator.ofFloat(mParticles, ImageView.ALPHA, 0, 1, 0).
                    setDuration(PARTICLES_ANIMATION_TIME);
            mergedAnimator.playTogether(scaleImageView, alphaImageView);

            mergedAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (endCallback != null) {
                        endCallback.call();
                    }
                    mParticles.setVisibility(View.INVISIBLE);
                }
            });
            mergedAnimator.start();
            mStartedAnimators.add(mergedAnimator);
        }
    }

    public void animateCapFullOpen() {
        animateParticles(null);
        // Both light animators are cancelled first, so the endless glare repeat and any running
        // fade-in cannot override the fade to 0 below.
        mLightAnimator.cancel();
        mLightGlareBlinkAnimator.cancel();

        // Starts from the current offset, normally the bit-open lift, so the cap does not jump
        // back to 0 before rising.
        final float capYStart = mCap.getTranslationY();
        final float capYEnd = calculateCapFullOpenTranslation();

        AnimatorSet bitOpenCapAnimatorSet = new AnimatorSet();
        ObjectAnimator lightAnimator = ObjectAnimator.ofFloat(mBundleLight, ImageView.ALPHA, 0)
                .setDuration(LIGHT_DISAPPEAR_TIME);
        ObjectAnimator lightGlareAnimator = ObjectAnimator.ofFloat(mBundleLightGlare, ImageView.ALPHA, 0)
                .setDuration(LIGHT_DISAPPEAR_TIME);
        ObjectAnimator capAnimator = ObjectAnimator.ofFloat(mCap, ImageView.TRANSLATION_Y, capYStart, capYEnd)
                .setDuration(CAP_ANIMATION_TIME);
        // The lights travel with the cap but fade out within 100 ms, so they are gone long before
        // the 1000 ms rise ends.
        ObjectAnimator lightCapTransYAnimator = ObjectAnimator.ofFloat(mBundleLight, ImageView.TRANSLATION_Y, capYStart, capYEnd)
                .setDuration(CAP_ANIMATION_TIME);
        ObjectAnimator lightGlareCapTransYAnimator = ObjectAnimator.ofFloat(mBundleLightGlare, ImageView.TRANSLATION_Y, capYStart, capYEnd)
                .setDuration(CAP_ANIMATION_TIME);
        bitOpenCapAnimatorSet.playTogether(lightAnimator,
                lightGlareAnimator,
                capAnimator,
                lightCapTransYAnimator,
                lightGlareCapTransYAnimator);

        bitOpenCapAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // On tablets the grid slides in straight away and the box counts as opened. On
                // phones the box first scales back to 1, and that step calls mOnBoxOpenedListener
                // when it ends.
                if (DeviceType.isTablet()) {
                    if (mNeedGridAnimation) {
                        animateGrid();
                    }
                    mOnBoxOpenedListener.call();
                } else {
                    mCap.setScaleX(1);
                    mCap.setScaleY(1);
                    animateBoxScale();
                }

                // Hidden once the rise ends, with the cap above the parent's top edge;
                // animateCapClose makes the cap visible again, while the lights stay hidden.
                mCap.setVisibility(View.INVISIBLE);
                mBundleLight.setVisibility(View.INVISIBLE);
                mBundleLightGlare.setVisibility(View.INVISIBLE);
            }
        });

        bitOpenCapAnimatorSet.start();
        mStartedAnimators.add(bitOpenCapAnimatorSet);
    }

    /**
     * Moves the cap's bottom edge to the parent's top: with top 40 px and height 200 px the result
     * is -240, placing the cap from -200 to 0.
     */
    private float calculateCapFullOpenTranslation() {
        return -(mCap.getHeight() + mCap.getTop());
    }

    /**
     * Scales from whatever scale the box has now back to 1 over 500 ms, then starts the grid if
     * requested and reports the box as opened.
     */
    private void animateBoxScale() {
        AnimatorSet boxScaleAnimatorSet = new AnimatorSet();
        ObjectAnimator boxScaleXAnimator = ObjectAnimator.ofFloat(mBox, ImageView.SCALE_X, mBox.getScaleX(), 1);
        ObjectAnimator boxScaleYAnimator = ObjectAnimator.ofFloat(mBox, ImageView.SCALE_Y, mBox.getScaleY(), 1);
        boxScaleAnimatorSet.playTogether(boxScaleXAnimator, boxScaleYAnimator);
        boxScaleAnimatorSet.setDuration(BOX_SCALE_ANIMATION_TIME);
        boxScaleAnimatorSet.setInterpolator(new DecelerateInterpolator());
        boxScaleAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mNeedGridAnimation) {
                    animateGrid();
                }
                mOnBoxOpenedListener.call();
            }
        });
        boxScaleAnimatorSet.start();
        mStartedAnimators.add(boxScaleAnimatorSet);
    }

    public void animateCapClose() {
        mCap.setVisibility(View.VISIBLE);

        // Always starts from the fully open position and drops to 0, whatever the cap's current
        // offset; the lights are not restored.
        ObjectAnimator capGoDownAnimator = ObjectAnimator.ofFloat(mCap, ImageView.TRANSLATION_Y, calculateCapFullOpenTranslation(), 0)
                .setDuration(CAP_ANIMATION_TIME);

        capGoDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The box fades only after this particle burst ends; if a burst is already
                // running, animateParticles skips this one and animateBoxDisappear is not called
                // from here.
                animateParticles(() -> animateBoxDisappear());
            }
        });
        capGoDownAnimator.start();
        mStartedAnimators.add(capGoDownAnimator);
    }

    final void animateBoxDisappear() {
        ObjectAnimator boxDisappearAnimator = ObjectAnimator.ofFloat(mBoxContainer, ImageView.ALPHA, 0)
                .setDuration(BOX_ALPHA_ANIMATION_TIME);
        boxDisappearAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE after the fade, so the transparent container stops taking layout space
                // before the disappear callback runs.
                mBoxContainer.setVisibility(View.GONE);
                mOnBoxDisappearListener.call();
            }
        });
        boxDisappearAnimator.start();
        mStartedAnimators.add(boxDisappearAnimator);
    }

    private void animateGrid() {
        boolean tablet = DeviceType.isTablet();

        // Tablets slide in the view pager with an overshoot and phones the recycler view with
        // deceleration; only the chosen view is made visible.
        View gridCollectionView = tablet ? mPacksViewPager : mPacksRecycleView;

        // Starts one grid panel width to the right and slides to translation 0 over 1000 ms; for a
        // 600 px panel it moves from 600 to 0.
        gridCollectionView.setTranslationX(mGridPanel.getWidth());
        gridCollectionView.setVisibility(View.VISIBLE);

        BaseInterpolator interpolator = tablet ? new OvershootInterpolator() : new DecelerateInterpolator();

        ObjectAnimator showGrid = ObjectAnimator.ofFloat(gridCollectionView, ImageView.TRANSLATION_X, 0)
                .setDuration(GRID_ANIMATION_TIME);
        showGrid.setInterpolator(interpolator);
        showGrid.start();
        mStartedAnimators.add(showGrid);
    }
}
