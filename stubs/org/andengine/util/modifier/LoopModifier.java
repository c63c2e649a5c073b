// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.modifier;

/** Repeats a modifier the given number of times, or for ever (LOOP_CONTINUOUS). */
public class LoopModifier<T> extends BaseModifier<T> {
    public static final int LOOP_CONTINUOUS = -1;

    private final IModifier<T> mModifier;
    private final int mLoopCount;
    private int mLoop;
    private float mSecondsElapsed;
    private boolean mStarted;

    public LoopModifier(IModifier<T> pModifier) {
        this(pModifier, LOOP_CONTINUOUS);
    }

    public LoopModifier(IModifier<T> pModifier, int pLoopCount) {
        this(pModifier, pLoopCount, null);
    }

    public LoopModifier(IModifier<T> pModifier, int pLoopCount, IModifierListener<T> pModifierListener) {
        super(pModifierListener);
        mModifier = pModifier;
        mLoopCount = pLoopCount;
        pModifier.setAutoUnregisterWhenFinished(false);
    }

    @Override
    public LoopModifier<T> deepCopy() throws DeepCopyNotSupportedException {
        throw new DeepCopyNotSupportedException();
    }

    @Override
    public float getSecondsElapsed() {
        return mSecondsElapsed;
    }

    @Override
    public float getDuration() {
        return mLoopCount == LOOP_CONTINUOUS ? -1 : mModifier.getDuration() * mLoopCount;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, T pItem) {
        if (mFinished) {
            return 0;
        }
        if (!mStarted) {
            mStarted = true;
            onModifierStarted(pItem);
        }
        float remaining = pSecondsElapsed;
        while (remaining > 0 && !mFinished) {
            float used = mModifier.onUpdate(remaining, pItem);
            remaining -= used;
            if (mModifier.isFinished()) {
                mLoop++;
                if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
                    mFinished = true;
                } else {
                    mModifier.reset();
                }
            }
            if (used <= 0 && !mModifier.isFinished()) {
                break;
            }
            if (used <= 0 && mModifier.getDuration() <= 0) {
                break;
            }
        }
        float used = pSecondsElapsed - remaining;
        mSecondsElapsed += used;
        if (mFinished) {
            onModifierFinished(pItem);
        }
        return used;
    }

    @Override
    public void reset() {
        mFinished = false;
        mStarted = false;
        mLoop = 0;
        mSecondsElapsed = 0;
        mModifier.reset();
    }
}
