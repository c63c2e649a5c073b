// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.engine.options;

public class TouchOptions {
    private boolean mNeedsMultiTouch;
    private long mTouchEventIntervalMilliseconds;

    public boolean needsMultiTouch() {
        return mNeedsMultiTouch;
    }

    public TouchOptions setNeedsMultiTouch(boolean pNeedsMultiTouch) {
        mNeedsMultiTouch = pNeedsMultiTouch;
        return this;
    }

    public long getTouchEventIntervalMilliseconds() {
        return mTouchEventIntervalMilliseconds;
    }

    public TouchOptions setTouchEventIntervalMilliseconds(long pTouchEventIntervalMilliseconds) {
        mTouchEventIntervalMilliseconds = pTouchEventIntervalMilliseconds;
        return this;
    }
}
