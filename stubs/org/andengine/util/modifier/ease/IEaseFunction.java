// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.modifier.ease;

/** Maps elapsed time over duration to the share of the change done, 0..1 at the ends. */
public interface IEaseFunction {
    float getPercentage(float pSecondsElapsed, float pDuration);
}
