// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.modifier;

/** Runs its modifiers one after another; time left over by one goes on to the next. */
public class SequenceModifier<T> extends BaseModifier<T> {
    private final IModifier<T>[] mSubModifiers;
    private int mCurrentIndex;
    private float mSecondsElapsed;
    private final float mDuration;
    private boolean mStarted;

    @SafeVarargs
    public SequenceModifier(IModifier<T>... pModifiers) {
        this(null, pModifiers);
    }

    @SafeVarargs
    public SequenceModifier(IModifierListener<T> pModifierListener, IModifier<T>... pModifiers) {
        super(pModifierListener);
        mSubModifiers = pModifiers;
        float duration = 0;
        for (IModifier<T> modifier : pModifiers) {
            modifier.setAutoUnregisterWhenFinished(false);
            duration += modifier.getDuration();
        }
        mDuration = duration;
    }

    @Override
    public SequenceModifier<T> deepCopy() throws DeepCopyNotSupportedException {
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
        float remaining = pSecondsElapsed;
        while (!mFinished && (remaining > 0 || mSubModifiers.length == 0 || mSubModifiers[mCurrentIndex].getDuration() <= 0)) {
            if (mSubModifiers.length == 0) {
                mFinished = true;
                break;
            }
            IModifier<T> current = mSubModifiers[mCurrentIndex];
            remaining -= current.onUpdate(remaining, pItem);
            if (current.isFinished()) {
                mCurrentIndex++;
                if (mCurrentIndex >= mSubModifiers.length) {
                    mFinished = true;
                }
            } else {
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
        mCurrentIndex = 0;
        mSecondsElapsed = 0;
        for (IModifier<T> modifier : mSubModifiers) {
            modifier.reset();
        }
    }
}
