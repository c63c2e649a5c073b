// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.sprite;

import java.util.Arrays;

/** Keeps the frames of an animation and when, within one pass, each frame ends. */
public class AnimationData implements IAnimationData {
    private long[] mFrameDurations = new long[0];
    private int mFrameCount;
    private int mFirstFrameIndex;
    private int[] mFrames;
    private int mLoopCount;
    private long[] mFrameEndsInNanoseconds = new long[0];
    private long mAnimationDuration;

    public AnimationData() {
    }

    @Override
    public long[] getFrameDurations() {
        return mFrameDurations;
    }

    @Override
    public int getFrameCount() {
        return mFrameCount;
    }

    @Override
    public int getFirstFrameIndex() {
        return mFirstFrameIndex;
    }

    @Override
    public int[] getFrames() {
        return mFrames;
    }

    @Override
    public int getLoopCount() {
        return mLoopCount;
    }

    @Override
    public long getAnimationDuration() {
        return mAnimationDuration;
    }

    @Override
    public int calculateCurrentFrameIndex(long pAnimationProgress) {
        for (int i = 0; i < mFrameEndsInNanoseconds.length; i++) {
            if (pAnimationProgress < mFrameEndsInNanoseconds[i]) {
                return i;
            }
        }
        return Math.max(0, mFrameEndsInNanoseconds.length - 1);
    }

    @Override
    public void set(long pFrameDuration, int pFrameCount) {
        set(pFrameDuration, pFrameCount, true);
    }

    @Override
    public void set(long pFrameDuration, int pFrameCount, boolean pLoop) {
        set(pFrameDuration, pFrameCount, pLoop ? LOOP_CONTINUOUS : 0);
    }

    @Override
    public void set(long pFrameDuration, int pFrameCount, int pLoopCount) {
        long[] frameDurations = new long[pFrameCount];
        Arrays.fill(frameDurations, pFrameDuration);
        set(frameDurations, pLoopCount);
    }

    @Override
    public void set(long[] pFrameDurations) {
        set(pFrameDurations, true);
    }

    @Override
    public void set(long[] pFrameDurations, boolean pLoop) {
        set(pFrameDurations, pLoop ? LOOP_CONTINUOUS : 0);
    }

    @Override
    public void set(long[] pFrameDurations, int pLoopCount) {
        set(pFrameDurations, 0, pFrameDurations.length - 1, pLoopCount);
    }

    @Override
    public void set(long[] pFrameDurations, int pFirstFrameIndex, int pLastFrameIndex, boolean pLoop) {
        set(pFrameDurations, pFirstFrameIndex, pLastFrameIndex, pLoop ? LOOP_CONTINUOUS : 0);
    }

    @Override
    public void set(long[] pFrameDurations, int pFirstFrameIndex, int pLastFrameIndex, int pLoopCount) {
        set(pFrameDurations, pLastFrameIndex - pFirstFrameIndex + 1, null, pFirstFrameIndex, pLoopCount);
    }

    @Override
    public void set(long[] pFrameDurations, int[] pFrames) {
        set(pFrameDurations, pFrames, true);
    }

    @Override
    public void set(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
        set(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUS : 0);
    }

    @Override
    public void set(long[] pFrameDurations, int[] pFrames, int pLoopCount) {
        set(pFrameDurations, pFrames.length, pFrames, 0, pLoopCount);
    }

    @Override
    public void set(IAnimationData pAnimationData) {
        set(pAnimationData.getFrameDurations(), pAnimationData.getFrameCount(), pAnimationData.getFrames(),
                pAnimationData.getFirstFrameIndex(), pAnimationData.getLoopCount());
    }

    private void set(long[] pFrameDurations, int pFrameCount, int[] pFrames, int pFirstFrameIndex, int pLoopCount) {
        mFrameDurations = pFrameDurations;
        mFrameCount = pFrameCount;
        mFrames = pFrames;
        mFirstFrameIndex = pFirstFrameIndex;
        mLoopCount = pLoopCount;
        mFrameEndsInNanoseconds = new long[pFrameCount];
        long end = 0;
        for (int i = 0; i < pFrameCount; i++) {
            end += pFrameDurations[Math.min(i, pFrameDurations.length - 1)] * 1000000L;
            mFrameEndsInNanoseconds[i] = end;
        }
        mAnimationDuration = end;
    }
}
