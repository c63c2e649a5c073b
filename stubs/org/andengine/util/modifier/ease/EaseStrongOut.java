// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.modifier.ease;

/** Starts fast and slows strongly towards the end. */
public class EaseStrongOut implements IEaseFunction {
    private static EaseStrongOut INSTANCE;

    protected EaseStrongOut() {
    }

    public static EaseStrongOut getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new EaseStrongOut();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        float t = pDuration <= 0 ? 1 : Math.max(0, Math.min(1, pSecondsElapsed / pDuration));
        return 1 - (1 - t) * (1 - t) * (1 - t) * (1 - t) * (1 - t);
    }
}
