/*
 * Hands out slideshow animations in a fixed repeating cycle: slide top-down, zoom out, slide
 * bottom-up, zoom out. Each iterator instance keeps its own position in the cycle. A new Animation
 * object is made on every call, so no animation is shared between views. The two slides take their
 * distance from the target bounds; the zoom is loaded from an animation resource.
 */
package com.rentania.utils.slideshow;

import android.content.Context;
import android.graphics.Rect;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.rentania.mpuzzle.gp.R;

import java.util.Arrays;
import java.util.List;

public class SlideShowAnimationsIterator {
    private static interface AnimationCreator {
        Animation create(Context context, Rect targetBounds);
    }

    private static class ZoomOutAnimationCreator implements AnimationCreator {
        @Override
        public Animation create(Context context, Rect targetBounds) {
            return AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        }
    }

    private static class DownTopAnimationCreator implements AnimationCreator {
        @Override
        public Animation create(Context context, Rect targetBounds) {
            // The distance is the absolute value of the bounds' top. The image moves from +d to -d
            // in absolute pixels. Example: top -120 gives a move from 120 to -120, 240 pixels in
            // all.
            int translateDimension = Math.abs(targetBounds.top);
            return new TranslateAnimation(0, 0, translateDimension, -translateDimension);
        }
    }

    private static class TopDownAnimationCreator implements AnimationCreator {
        @Override
        public Animation create(Context context, Rect targetBounds) {
            int translateDimension = Math.abs(targetBounds.top);
            // Mirror of the bottom-up slide: from -d to +d.
            return new TranslateAnimation(0, 0, -translateDimension, translateDimension);
        }
    }

    /**
     * Zoom appears twice so that it comes between the two slide directions; this list order is the
     * cycle.
     */
    private static final List<AnimationCreator> ANIMATION_CREATORS =
            Arrays.asList(new AnimationCreator[] {new TopDownAnimationCreator(),
                    new ZoomOutAnimationCreator(), new DownTopAnimationCreator(),
                    new ZoomOutAnimationCreator()});

    private static final int NUMBER_OF_ANIMATIONS = ANIMATION_CREATORS.size();

    /**
     * Starts at -1 so the first call yields index 0.
     */
    private int lastAnimationIndex = -1;

    private int nextIndex() {
        ++lastAnimationIndex;
        // Goes back to 0 after the last creator, which makes the cycle repeat.
        if (lastAnimationIndex >= NUMBER_OF_ANIMATIONS || lastAnimationIndex < 0)
            lastAnimationIndex = 0;
        return lastAnimationIndex;
    }

    public Animation getNextAnimation(Context context, Rect targetBounds) {
        int index = nextIndex();
        return ANIMATION_CREATORS.get(index).create(context, targetBounds);
    }
}
