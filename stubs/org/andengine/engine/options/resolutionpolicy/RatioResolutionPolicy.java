// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.engine.options.resolutionpolicy;

/** The largest size of the given width-to-height ratio that fits the offered size. */
public class RatioResolutionPolicy implements IResolutionPolicy {
    private final float mRatio;

    public RatioResolutionPolicy(float pRatio) {
        mRatio = pRatio;
    }

    public RatioResolutionPolicy(float pCameraWidth, float pCameraHeight) {
        this(pCameraWidth / pCameraHeight);
    }

    @Override
    public int[] onMeasure(int pWidth, int pHeight) {
        if (pHeight == 0 || (float) pWidth / pHeight < mRatio) {
            return new int[]{pWidth, Math.round(pWidth / mRatio)};
        }
        return new int[]{Math.round(pHeight * mRatio), pHeight};
    }
}
