// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package yq;

import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * An ease function the tree names only by this short name (and never uses to move anything); its
 * curve cannot be told from the callers, so it changes evenly.
 */
public class c_2 implements IEaseFunction {
    private static c_2 INSTANCE;

    private c_2() {
    }

    public static c_2 getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new c_2();
        }
        return INSTANCE;
    }

    @Override
    public float getPercentage(float pSecondsElapsed, float pDuration) {
        return pDuration <= 0 ? 1 : Math.max(0, Math.min(1, pSecondsElapsed / pDuration));
    }
}
