// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

/**
 * Counts frames (engine updates) and their shortest and longest time, and calls onLogFPS once
 * every interval of seconds, then starts counting again.
 */
public abstract class FPSLogger implements IUpdateHandler {
    private static final float INTERVAL_DEFAULT = 5;

    protected final float mAverageDuration;
    protected float mSecondsElapsed;
    protected int mFrames;
    protected float mShortestFrame = Float.MAX_VALUE;
    protected float mLongestFrame = Float.MIN_VALUE;

    public FPSLogger() {
        this(INTERVAL_DEFAULT);
    }

    public FPSLogger(float pAverageDuration) {
        mAverageDuration = pAverageDuration;
    }

    protected abstract void onLogFPS();

    @Override
    public void onUpdate(float pSecondsElapsed) {
        mFrames++;
        mSecondsElapsed += pSecondsElapsed;
        mShortestFrame = Math.min(mShortestFrame, pSecondsElapsed);
        mLongestFrame = Math.max(mLongestFrame, pSecondsElapsed);
        if (mSecondsElapsed > mAverageDuration) {
            onLogFPS();
            reset();
        }
    }

    @Override
    public void reset() {
        mFrames = 0;
        mSecondsElapsed = 0;
        mShortestFrame = Float.MAX_VALUE;
        mLongestFrame = Float.MIN_VALUE;
    }
}
