/*
 * Builds a fade animation set that holds one alpha animation. The factories fade from 0 to 1 or
 * from 1 to 0, fill-after keeps the final alpha once the animation ends, and duration() sets the
 * length and returns the same object so calls can be chained.
 */
package com.rentania.utils.slideshow;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public class SlideShowAnimation extends AnimationSet {
    public static SlideShowAnimation newAppearance() {
        return new SlideShowAnimation(0.0f, 1.0f);
    }

    public static SlideShowAnimation newDisappearance() {
        return new SlideShowAnimation(1.0f, 0.0f);
    }

    public SlideShowAnimation(float fromAlpha, float toAlpha) {
        // Passing true makes every child share the set's interpolator.
        super(true);
        setFillEnabled(true);
        setFillAfter(true);

        addAnimation(new AlphaAnimation(fromAlpha, toAlpha));
    }

    public SlideShowAnimation duration(long duration) {
        setDuration(duration);
        return this;
    }

    @Override
    public void addAnimation(Animation animation) {
        super.addAnimation(animation);
        // Each child copies the set's duration as it is when the child is added, and it gets
        // fill-after so its end state is kept.
        animation.setDuration(getDuration());
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
    }
}
