// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Tells a listener when one pointer has stayed down (within a distance of where it went down) for
 * a minimum time, then while it keeps holding, then when it lets go. Hold time is counted from the
 * seconds passed to advance, so it follows the engine's ticks.
 */
public class HoldDetector {
    public interface IHoldDetectorListener {
        void onHoldStarted(HoldDetector pHoldDetector, int pPointerID, float pHoldX, float pHoldY);

        void onHold(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, int pPointerID, float pHoldX, float pHoldY);

        void onHoldFinished(HoldDetector pHoldDetector, long pHoldTimeMilliseconds, int pPointerID, float pHoldX, float pHoldY);
    }

    private static final int POINTER_NONE = -1;

    protected final long mTriggerHoldMinimumMilliseconds;
    protected final float mTriggerHoldMaximumDistance;
    protected final IHoldDetectorListener mHoldDetectorListener;

    private int mPointerID = POINTER_NONE;
    private float mDownX;
    private float mDownY;
    private float mHoldX;
    private float mHoldY;
    private float mSecondsHeld;
    private boolean mHolding;
    private boolean mEnabled = true;

    public HoldDetector(long pTriggerHoldMinimumMilliseconds, float pTriggerHoldMaximumDistance, IHoldDetectorListener pHoldDetectorListener) {
        mTriggerHoldMinimumMilliseconds = pTriggerHoldMinimumMilliseconds;
        mTriggerHoldMaximumDistance = pTriggerHoldMaximumDistance;
        mHoldDetectorListener = pHoldDetectorListener;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean pEnabled) {
        mEnabled = pEnabled;
    }

    public boolean isHolding() {
        return mHolding;
    }

    public boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent) {
        if (!mEnabled) {
            return false;
        }
        int pointerID = pSceneTouchEvent.getPointerID();
        if (pSceneTouchEvent.isActionDown()) {
            if (mPointerID == POINTER_NONE) {
                mPointerID = pointerID;
                mDownX = mHoldX = pSceneTouchEvent.getX();
                mDownY = mHoldY = pSceneTouchEvent.getY();
                mSecondsHeld = 0;
                mHolding = false;
            }
            return true;
        }
        if (pointerID != mPointerID) {
            return false;
        }
        mHoldX = pSceneTouchEvent.getX();
        mHoldY = pSceneTouchEvent.getY();
        if (pSceneTouchEvent.isActionMove()) {
            float dX = mHoldX - mDownX;
            float dY = mHoldY - mDownY;
            if (Math.sqrt(dX * dX + dY * dY) > mTriggerHoldMaximumDistance) {
                finish();
            }
        } else {
            finish();
        }
        return true;
    }

    /** Counts the seconds held and reports a hold that starts or goes on. */
    protected void advance(float pSecondsElapsed) {
        if (mPointerID == POINTER_NONE) {
            return;
        }
        mSecondsHeld += pSecondsElapsed;
        long held = heldMilliseconds();
        if (!mHolding) {
            if (held >= mTriggerHoldMinimumMilliseconds) {
                mHolding = true;
                mHoldDetectorListener.onHoldStarted(this, mPointerID, mHoldX, mHoldY);
            }
        } else {
            mHoldDetectorListener.onHold(this, held, mPointerID, mHoldX, mHoldY);
        }
    }

    private long heldMilliseconds() {
        return (long) (mSecondsHeld * 1000);
    }

    private void finish() {
        if (mHolding) {
            mHoldDetectorListener.onHoldFinished(this, heldMilliseconds(), mPointerID, mHoldX, mHoldY);
        }
        mPointerID = POINTER_NONE;
        mHolding = false;
        mSecondsHeld = 0;
    }

    public void reset() {
        mPointerID = POINTER_NONE;
        mHolding = false;
        mSecondsHeld = 0;
    }
}
