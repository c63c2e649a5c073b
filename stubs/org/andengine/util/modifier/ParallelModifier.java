// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.modifier;

/** Runs its modifiers side by side; finished when the longest one is. */
public class ParallelModifier<T> extends BaseModifier<T> {
    private final IModifier<T>[] mModifiers;
    private float mSecondsElapsed;
    private final float mDuration;
    private boolean mStarted;

    @SafeVarargs
    public ParallelModifier(IModifier<T>... pModifiers) {
        this(null, pModifiers);
    }

    @SafeVarargs
    public ParallelModifier(IModifierListener<T> pModifierListener, IModifier<T>... pModifiers) {
        super(pModifierListener);
        mModifiers = pModifiers;
        float duration = 0;
        for (IModifier<T> modifier : pModifiers) {
            modifier.setAutoUnregisterWhenFinished(false);
            duration = Math.max(duration, modifier.getDuration());
        }
        mDuration = duration;
    }

    @Override
    public ParallelModifier<T> deepCopy() throws DeepCopyNotSupportedException {
        throw new DeepCopyNotSupportedException();
    }

    @Override
    public float getSecondsElapsed() {
        return mSecondsElapsed;
    }

    @Override
    public float getDuration() {
        return mDuration;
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
        float used = 0;
        boolean allFinished = true;
        for (IModifier<T> modifier : mModifiers) {
            if (!modifier.isFinished()) {
                used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
            }
            allFinished &= modifier.isFinished();
        }
        mSecondsElapsed += used;
        if (allFinished) {
            mFinished = true;
            onModifierFinished(pItem);
        }
        return used;
    }

    @Override
    public void reset() {
        mFinished = false;
        mStarted = false;
        mSecondsElapsed = 0;
        for (IModifier<T> modifier : mModifiers) {
            modifier.reset();
        }
    }
}
