/*
 * Runs a repeating scale pulse on image views and tracks each pulse by the view's id, so a view
 * pulses at most once at a time. startPulse plays five 200 ms scale steps (1, 0.5, 1.2, 0.95,
 * 1.15, back to 1) and restarts the set 2 s after each end. stopPulse cancels one view's pulse and
 * resets its scale, and cancelAll clears the id map after the superclass call.
 */
package com.jaldavo.sdk.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

public class PulseAnimationManager extends AnimatorTracker2 {
    private Map<Integer, Animator> animators2 = new HashMap<>();

    PulseAnimationManager() {

    }

    @Override
    public void cancelAll() {
        super.cancelAll();
        animators2.clear();
    }

    void startPulse(ImageView imageView) {
        Integer id = imageView.getId();
        // Views that share an id share one entry, so only the first of them pulses.
        if (animators2.containsKey(id)) {
            return;
        }
        AnimatorSet pulseAnimatorSet = new AnimatorSet();
        pulseAnimatorSet.playSequentially(
                ViewAnimators.createScaleAnimator(imageView, 1f, 0.5f, 200),
                ViewAnimators.createScaleAnimator(imageView, 0.5f, 1.2f, 200),
                ViewAnimators.createScaleAnimator(imageView, 1.2f, 0.95f, 200),
                ViewAnimators.createScaleAnimator(imageView, 0.95f, 1.15f, 200),
                ViewAnimators.createScaleAnimator(imageView, 1.15f, 1f, 200));
        // Repeat the pulse after a pause.
        pulseAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                pulseAnimatorSet.setStartDelay(2000);
                pulseAnimatorSet.start();
            }
        });
        pulseAnimatorSet.start();
        animators.add(pulseAnimatorSet);
        animators2.put(id, pulseAnimatorSet);
    }

    void stopPulse(ImageView imageView) {
        Integer id = imageView.getId();
        Animator animator = animators2.get(id);
        if (animator != null) {
            // Listeners are removed before cancel, because cancel also ends the set and the end
            // listener would otherwise start it again.
            animator.removeAllListeners();
            animator.cancel();
            animators2.remove(id);
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);
        }
    }
}
