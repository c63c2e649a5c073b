/*
 * Fades a group of views in or out together using one shared 0-to-1 animator, or switches them
 * instantly. The visible flag decides whether each frame's fraction is used as alpha directly or
 * inverted, so one animator serves both directions. An animated hide keeps the views visible
 * during the fade and posts a delayed runnable that applies the final visibility once the duration
 * has passed.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;

public class FadeVisibilityController {

    public interface VisibilityCondition {
        boolean checkCondition();
    }

    private final Handler handler = new Handler();

    private final ValueAnimator animator;
    private final View[] views;
    private final int duration;
    private final VisibilityCondition condition;
    private boolean visible;

    /**
     * The delayed step of the last animated hide, kept so a later animated or instant call can
     * cancel it.
     */
    private Runnable pendingHide;

    public FadeVisibilityController(VisibilityCondition condition, int durationMs, View ... views) {
        this.views = views;
        this.duration = durationMs;
        this.condition = condition;

        animator = ValueAnimator.ofFloat(0, 1).setDuration(durationMs);
        animator.addUpdateListener(this::updateAlpha);
    }

    private void applyVisibility(int visibility) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    private void updateAlpha(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        for (View view : views) {
            // With fraction 0.25, showing gives alpha 0.25 and hiding gives 0.75.
            view.setAlpha(visible ? fraction : 1 - fraction);
        }
    }

    public void setVisibility(int visibility, boolean animated) {
        // A failing condition makes the views invisible without touching alpha, the animator or
        // any pending hide.
        if (condition != null && !condition.checkCondition()) {
            for (View view : views) {
                view.setVisibility(View.INVISIBLE);
            }
            return;
        }
        if (animated) {
            if (pendingHide != null) {
                handler.removeCallbacks(pendingHide);
            }
            for (View view : views) {
                view.setVisibility(View.VISIBLE);
            }
            if (animator.isRunning()) {
                // Rewinds a running fade so the new direction plays its full duration.
                animator.setCurrentPlayTime(0);
            } else {
                animator.start();
            }
            visible = visibility == View.VISIBLE;
            // Hiding is applied once the fade-out has finished
            if (!visible) {
                pendingHide = () -> applyVisibility(visibility);
                handler.postDelayed(pendingHide, duration);
            }
        } else {
            animator.cancel();
            for (View view : views) {
                // Resets alpha because the cancelled fade may have left it partway.
                view.setAlpha(1);
                view.setVisibility(visibility);
            }
            if (pendingHide != null) {
                handler.removeCallbacks(pendingHide);
            }
        }
    }
}
