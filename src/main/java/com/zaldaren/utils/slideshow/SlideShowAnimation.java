/*
 * Builds a fading animation set whose alpha child runs for the set's duration and keeps its final
 * alpha; the factories give fade-in (0 to 1) and fade-out (1 to 0).
 */
package com.zaldaren.utils.slideshow;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public class SlideShowAnimation extends AnimationSet {

    public SlideShowAnimation(float fromAlpha, float toAlpha) {
        super(true);
        setFillEnabled(true);
        // Fill-after keeps the view at its final alpha once the fade ends, so a faded-out view
        // stays hidden.
        setFillAfter(true);

        Animation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
        addAnimation(alphaAnimation);
    }

    public static SlideShowAnimation newAppearance() {
        return new SlideShowAnimation(0, 1);
    }

    public static SlideShowAnimation newDisappearance() {
        return new SlideShowAnimation(1, 0);
    }

    @Override
    public void addAnimation(Animation a) {
        super.addAnimation(a);
        // The child takes the set's duration as it is when the child is added, which for the
        // constructor's alpha child is before duration() runs.
        a.setDuration(getDuration());
        a.setFillEnabled(true);
        a.setFillAfter(true);
    }

    public SlideShowAnimation duration(long durationMillis) {
        setDuration(durationMillis);
        return this;
    }
}
