/*
 * Fades a view out over 250 ms when hiding; showing is inherited unchanged from NoneAnimation and
 * happens instantly.
 */
package com.zaldaren.mpuzzle.android.animations;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.zaldaren.logging.Logger;

public class SimpleAnimation extends NoneAnimation {
    private static final int DURATION = 250;
    /**
     * One animation instance serves every hide, and each hide replaces its listener with one for
     * the current view and callback.
     */
    private Animation mAnimation = new AlphaAnimation(1.0F, 0.0F);

    public SimpleAnimation() {
        this.mAnimation.setDuration((long) DURATION);
    }

    public long getDirection() {
        return (long) DURATION;
    }

    public void hide(View view, Runnable runable) {
        Logger.d("Hide %s (%s)", view.getResources().getResourceName(view.getId()), getClass().getSimpleName());
        this.mAnimation.setAnimationListener(new HideAnimationListener(view, runable));
        view.startAnimation(this.mAnimation);
    }
}
