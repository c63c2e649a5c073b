// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.sprite;

/**
 * The frames of a tiled-sprite animation: how long each is shown (milliseconds), which tiles they
 * are (a list, or a run of tiles from the first frame index) and how often the sequence repeats
 * (LOOP_CONTINUOUS for ever, otherwise that many repeats after the first pass).
 */
public interface IAnimationData {
    int LOOP_CONTINUOUS = -1;

    long[] getFrameDurations();

    int getFrameCount();

    int getFirstFrameIndex();

    int[] getFrames();

    int getLoopCount();

    /** The length of one pass, in nanoseconds. */
    long getAnimationDuration();

    /** The position in the sequence shown at the given time into a pass, in nanoseconds. */
    int calculateCurrentFrameIndex(long pAnimationProgress);

    void set(long pFrameDuration, int pFrameCount);

    void set(long pFrameDuration, int pFrameCount, boolean pLoop);

    void set(long pFrameDuration, int pFrameCount, int pLoopCount);

    void set(long[] pFrameDurations);

    void set(long[] pFrameDurations, boolean pLoop);

    void set(long[] pFrameDurations, int pLoopCount);

    void set(long[] pFrameDurations, int pFirstFrameIndex, int pLastFrameIndex, boolean pLoop);

    void set(long[] pFrameDurations, int pFirstFrameIndex, int pLastFrameIndex, int pLoopCount);

    void set(long[] pFrameDurations, int[] pFrames);

    void set(long[] pFrameDurations, int[] pFrames, boolean pLoop);

    void set(long[] pFrameDurations, int[] pFrames, int pLoopCount);

    void set(IAnimationData pAnimationData);
}
