/*
 * Fades a view in from fully transparent to fully opaque over 500 milliseconds using a one-shot
 * AlphaAnimation.
 */
package com.rentania.utils.image;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class ImageAlphaAnimation {
    public static void start (View view) {
        AlphaAnimation animation = new AlphaAnimation(0f,1f);
        animation.setDuration(500);
        view.startAnimation(animation);
    }
}
