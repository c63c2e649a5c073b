/*
 * Hands out slide-show animations in a fixed rotation: top-down slide, zoom-out, bottom-up slide,
 * zoom-out, then back to the start. Each getNextAnimation call advances a per-instance index and
 * asks the matching creator for a new Animation. Separate iterators therefore rotate independently
 * while sharing the static creator list.
 */
package com.zaldaren.utils.slideshow;

import android.content.Context;
import android.graphics.Rect;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.rentania.mpuzzle.gp.R;

import java.util.Arrays;
import java.util.List;

public class SlideShowAnimationsIterator {
    private static final List<AnimationCreator> ANIMATION_CREATORS = Arrays.asList(
            new TopDownAnimationCreator(),
            new ZoomOutAnimationCreator(),
            new DownTopAnimationCreator(),
            new ZoomOutAnimationCreator()
    );
    private static final int NUMBER_OF_ANIMATIONS = ANIMATION_CREATORS.size();

    private int lastAnimationIndex = -1;

    private static class TopDownAnimationCreator implements AnimationCreator {
        @Override
        public Animation create(Context context, Rect parentBounds) {
            // With parentBounds.top of -120, p is 120 and the view slides vertically from 120 px
            // above its place to 120 px below it.
            final int p = Math.abs(parentBounds.top);
            return new TranslateAnimation(0, 0, -p, p);
        }
    }

    private static class ZoomOutAnimationCreator implements AnimationCreator {
        @Override
        public Animation create(Context context, Rect parentBounds) {
            return AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        }
    }

    private static class DownTopAnimationCreator implements AnimationCreator {
        @Override
        public Animation create(Context context, Rect parentBounds) {
            final int p = Math.abs(parentBounds.top);
            // Mirror of the top-down move: from p below the view's place to p above it.
            return new TranslateAnimation(0, 0, p, -p);
        }
    }

    /**
     * @return index of next animation to use
     */
    private int nextIndex() {
        ++lastAnimationIndex;
        // Starting from -1, the first call yields 0, and after index 3 the count wraps back to 0.
        if (lastAnimationIndex >= NUMBER_OF_ANIMATIONS || lastAnimationIndex < 0) {
            lastAnimationIndex = 0;
        }
        return lastAnimationIndex;
    }

    public Animation getNextAnimation(Context context, Rect parentBounds) {
        int nextAnimationIndex = nextIndex();
        // A fresh Animation is built on every call, so callers can configure it without touching
        // the next one.
        return ANIMATION_CREATORS.get(nextAnimationIndex).create(context, parentBounds);
    }

    //
    // ---- Helper classes and methods ----
    //
    interface AnimationCreator {
        Animation create(Context context, Rect parentBounds);
    }
}
