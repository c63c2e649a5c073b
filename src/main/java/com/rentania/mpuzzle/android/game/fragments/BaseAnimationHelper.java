/*
 * Tracks animators a subclass started so cancel can stop them all; listeners are removed first so
 * cancelling does not trigger their end callbacks.
 */
package com.rentania.mpuzzle.android.game.fragments;

import android.animation.Animator;

import java.util.ArrayList;
import java.util.List;

public class BaseAnimationHelper {
    protected List<Animator> mStartedAnimators = new ArrayList<>();

    protected BaseAnimationHelper(){}

    public void cancel(){
        for(Animator animator : mStartedAnimators){
            animator.removeAllListeners();
            animator.cancel();
        }
    }
}
