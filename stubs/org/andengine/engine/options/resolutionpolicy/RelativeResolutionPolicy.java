// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.engine.options.resolutionpolicy;

/** The offered size times a scale for each side. */
public class RelativeResolutionPolicy implements IResolutionPolicy {
    private final float mWidthScale;
    private final float mHeightScale;

    public RelativeResolutionPolicy(float pScale) {
        this(pScale, pScale);
    }

    public RelativeResolutionPolicy(float pWidthScale, float pHeightScale) {
        mWidthScale = pWidthScale;
        mHeightScale = pHeightScale;
    }

    @Override
    public int[] onMeasure(int pWidth, int pHeight) {
        return new int[]{(int) (pWidth * mWidthScale), (int) (pHeight * mHeightScale)};
    }
}
