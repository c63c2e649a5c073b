// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.engine.options.resolutionpolicy;

/** Chooses the surface size from the size the layout offers. */
public interface IResolutionPolicy {
    /** Returns {width, height} for the offered size. */
    int[] onMeasure(int pWidth, int pHeight);
}
