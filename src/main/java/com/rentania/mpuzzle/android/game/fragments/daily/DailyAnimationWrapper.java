/*
 * Fades a group of views in or out together with one shared 0-to-1 animator, whose direction is
 * chosen by a flag. A fade-out applies the requested non-visible state only after the fade has had
 * time to finish. When a condition callback is given, it can stop the views from being shown at
 * all.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;

public class DailyAnimationWrapper {
    private final View[] mView;
    private final int mDuration;
    private final ValueAnimator mAnimator;
    private final BoolCallback mVisibilityCondition;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * this wrapper.
     */
    private final Handler handler = new Handler();
    private boolean mIsAlphaIncrease;
    private Runnable mPostedRunnable;

    public DailyAnimationWrapper(BoolCallback checkFunction, int time, View... view) {
        mView = view;
        mDuration = time;
        mVisibilityCondition = checkFunction;
        mAnimator = ValueAnimator.ofFloat(0F, 1F).setDuration(time);
        mAnimator.addUpdateListener(valueAnimator -> onAnimationUpdate(valueAnimator));
    }

    public void setVisibility(int visibility, boolean needAnimate) {

        // A false condition forces every view INVISIBLE at once, without touching the animator.
        if (mVisibilityCondition != null && !mVisibilityCondition.checkCondition()) {
            for (View view : mView) {
                view.setVisibility(View.INVISIBLE);
            }
            return;
        }
        if (needAnimate) {
            // Drops a hide scheduled by an earlier call, so it cannot override this newer request.
            if (mPostedRunnable != null) {
                handler.removeCallbacks(mPostedRunnable);
            }

            for (View view : mView) {
                view.setVisibility(View.VISIBLE);
            }

            // A fade already in progress is rewound to its start instead of launching a second
            // run.
            if (mAnimator.isRunning()) {
                mAnimator.setCurrentPlayTime(0);
            } else {
                mAnimator.start();
            }

            mIsAlphaIncrease = visibility == View.VISIBLE;
            if (mIsAlphaIncrease) {
                return;
            }

            // While hiding, the views stay VISIBLE for the fade, and the requested visibility is
            // applied after mDuration ms, when alpha has reached 0.
            mPostedRunnable = () -> {
                for (View view : mView) {
                    view.setVisibility(visibility);
                }
            };
            handler.postDelayed(mPostedRunnable, mDuration);
        } else {
            mAnimator.cancel();
            for (View view : mView) {
                view.setAlpha(1.f);
                view.setVisibility(visibility);
            }
            if (mPostedRunnable != null) {
                handler.removeCallbacks(mPostedRunnable);
            }
        }
    }

    private void onAnimationUpdate(ValueAnimator valueAnimator) {
        float currentValue = valueAnimator.getAnimatedFraction();
        for(View view : mView){
            // Example: at fraction 0.25 a fade-in sets alpha 0.25 and a fade-out sets 0.75.
            view.setAlpha(mIsAlphaIncrease ? currentValue : 1 - currentValue);
        }
    }

    public interface BoolCallback {
        boolean checkCondition();
    }
}
