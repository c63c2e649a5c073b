/*
 * Fades a fixed set of views in or out together, using one ValueAnimator running 0 to 1 over the
 * given duration. Each update writes the animated fraction, or its complement when fading out, to
 * every view's alpha. A fade-out keeps the views VISIBLE and posts the target visibility on a
 * Handler after the duration. Each later call removes that pending task first.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;

public class ViewFader {

    public interface FadeHost {}

    private final View[] views;
    private final int duration;
    private final ValueAnimator animator;
    private final Handler handler = new Handler();
    /**
     * Kept so that a new call can cancel an earlier delayed hide before it hides views meant to
     * stay shown.
     */
    private Runnable pendingHide;
    private boolean fadingIn;

    public ViewFader(FadeHost host, int animatorDuration, View... viewsToAnimate) {
        this.views = viewsToAnimate;
        this.duration = animatorDuration;
        this.animator = ValueAnimator.ofFloat(0, 1).setDuration(animatorDuration);
        animator.addUpdateListener(valueAnimator -> ViewFader.this.updateAlpha(valueAnimator));
    }

    private void applyVisibility(int visibility) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    private void updateAlpha(ValueAnimator valueAnimator) {
        float progress = valueAnimator.getAnimatedFraction();
        for (View view : views) {
            // At fraction 0.25, fading in gives alpha 0.25 and fading out gives 0.75.
            view.setAlpha(fadingIn ? progress : (1 - progress));
        }
    }

    public void setVisibleAnimated(int visibility, boolean animated) {
        if (animated) {
            if (pendingHide != null) {
                handler.removeCallbacks(pendingHide);
            }
            // Views are made visible first, so both a fade-in from hidden and a fade-out are
            // actually drawn.
            for (View view : views) {
                view.setVisibility(View.VISIBLE);
            }
            if (animator.isRunning()) {
                // A running animation is rewound to time 0 rather than started again.
                animator.setCurrentPlayTime(0);
            }
            else {
                animator.start();
            }
            fadingIn = visibility == View.VISIBLE;
            if (!fadingIn) {
                // запускаем отложенно установку целевого visibility после завершения анимации
                handler.postDelayed(pendingHide = () -> applyVisibility(visibility), duration);
            }
        }
        else {
            // останавливаем анимацию, если она активна
            animator.cancel();
            // сразу ставим целевое значение visibility и alpha
            for (View view : views) {
                // Alpha is reset to 1 because an interrupted fade may have left the views partly
                // transparent.
                view.setAlpha(1);
                view.setVisibility(visibility);
            }
            // если ранее уже был запущен метод завершения анимации, убираем
            if (pendingHide != null) {
                // This stops an earlier fade-out's delayed task from overriding the visibility
                // just set.
                handler.removeCallbacks(pendingHide);
            }
        }
    }
}
