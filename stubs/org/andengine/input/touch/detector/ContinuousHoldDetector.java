// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.input.touch.detector;

import org.andengine.engine.handler.IUpdateHandler;

/** A hold detector checked on engine updates, once every given number of seconds. */
public class ContinuousHoldDetector extends HoldDetector implements IUpdateHandler {
    private final float mTimeBetweenUpdates;
    private float mSecondsSinceCheck;

    public ContinuousHoldDetector(long pTriggerHoldMinimumMilliseconds, float pTriggerHoldMaximumDistance, float pTimeBetweenUpdates, IHoldDetectorListener pHoldDetectorListener) {
        super(pTriggerHoldMinimumMilliseconds, pTriggerHoldMaximumDistance, pHoldDetectorListener);
        mTimeBetweenUpdates = pTimeBetweenUpdates;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        mSecondsSinceCheck += pSecondsElapsed;
        if (mSecondsSinceCheck >= mTimeBetweenUpdates) {
            float passed = mSecondsSinceCheck;
            mSecondsSinceCheck = 0;
            advance(passed);
        }
    }

    @Override
    public void reset() {
        super.reset();
        mSecondsSinceCheck = 0;
    }
}
