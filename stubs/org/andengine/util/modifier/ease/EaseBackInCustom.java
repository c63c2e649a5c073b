// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.modifier.ease;

/** Pulls back a little before moving to the end; the overshoot sets how far it pulls back. */
public class EaseBackInCustom implements IEaseFunction {
    private final float mOvershoot;

    protected EaseBackInCustom(float pOvershoot) {
        mOvershoot = pOvershoot;
    }

    public static EaseBackInCustom getInstance(float pOvershoot) {
        return new EaseBackInCustom(pOvershoot);
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pDuration <= 0 ? 1 : Math.max(0, Math.min(1, pSecondsElapsed / pDuration));
        return t * t * ((mOvershoot + 1) * t - mOvershoot);
    }
}
