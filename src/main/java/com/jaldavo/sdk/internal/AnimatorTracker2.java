package com.jaldavo.sdk.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the started animators so that they can all be cancelled together.
 */
public class AnimatorTracker2 {

    protected List<Animator> animators;

    protected AnimatorTracker2(){
        animators = new ArrayList<>();
    }

    public void startAnimator(Animator animator){
        // Added before start so the animator is tracked even if it finishes inside start(). It is
        // removed from the list again once it ends.
        animators.add(animator);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeListener(this);
                animators.remove(animation);
            }
        });
        animator.start();
    }

    public void cancelAll(){
        cancelAnimators(animators);
        animators.clear();
    }

    protected void cancelAnimators(List<Animator> animators) {
        for(Animator a : animators){
            // Listeners are removed first, so cancel() fires no onAnimationCancel or
            // onAnimationEnd callbacks.
            a.removeAllListeners();
            a.cancel();
        }
    }
}
