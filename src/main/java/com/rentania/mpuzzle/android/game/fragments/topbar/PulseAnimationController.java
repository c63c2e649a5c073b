/*
 * Runs a repeating scale "pulse" on image views, keyed by view id so that each id has at most one
 * pulse running. startPulse builds a five-step scale sequence and restarts it after a delay every
 * time it ends. stopPulse removes that restart listener before cancelling, then resets the scale.
 * Each set is also added to the inherited animators collection, and cancel clears the id map after
 * the base class has run.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.widget.ImageView;

import com.rentania.mpuzzle.android.game.fragments.AnimatorController;
import com.rentania.utils.ViewAnimators;

import java.util.HashMap;
import java.util.Map;

public class PulseAnimationController extends AnimatorController {

    /**
     * Maps a view id to its running set, so a key being present means that id is already pulsing.
     * Views that share an id, including views that have no id, share a single entry.
     */
    private Map<Integer, Animator> animators2 = new HashMap<>();

    PulseAnimationController() {}

    void startPulse(ImageView imageView) {
        Integer tag = imageView.getId();

        // A repeated start is ignored, so callers can request a pulse for a view each time without
        // stacking animations.
        if (animators2.containsKey(tag)) {
            //animation is already started
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();

        // Five steps of 200 each make up one cycle, and it ends at 1f, the scale it started from.
        animatorSet.playSequentially(
                ViewAnimators.getScaleAnimator(imageView, 1f, .5f, 200),
                ViewAnimators.getScaleAnimator(imageView, .5f, 1.2f, 200),
                ViewAnimators.getScaleAnimator(imageView, 1.2f, .95f, 200),
                ViewAnimators.getScaleAnimator(imageView, .95f, 1.15f, 200),
                ViewAnimators.getScaleAnimator(imageView, 1.15f, 1f, 200)
        );

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //repeat animation
                animatorSet.setStartDelay(2000);
                animatorSet.start();
            }
        });
        animatorSet.start();
        animators.add(animatorSet);
        animators2.put(tag, animatorSet);
    }

    void stopPulse(ImageView imageView) {
        Integer tag = imageView.getId();

        Animator valueAnimator = animators2.get(tag);

        if (valueAnimator != null) {
            // The listener has to go first because cancel on an Android Animator also fires
            // onAnimationEnd, which would start the pulse again.
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            animators2.remove(tag);
            // Cancelling can leave the view at a mid-pulse scale such as 1.2, so it is put back to
            // normal size.
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);

        }
    }

    @Override
    public void cancel() {
        super.cancel();
        animators2.clear();
    }
}
