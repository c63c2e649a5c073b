// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.modifier;

/**
 * Runs for a fixed duration: initialises on the first update, then advances until the elapsed
 * time reaches the duration. Subclasses override onManagedInitialize and onManagedUpdate.
 */
public abstract class BaseDurationModifier<T> extends BaseModifier<T> {
    private float mSecondsElapsed;
    private boolean mStarted;
    protected final float mDuration;

    public BaseDurationModifier(float pDuration) {
        this(pDuration, null);
    }

    public BaseDurationModifier(float pDuration, IModifierListener<T> pModifierListener) {
        super(pModifierListener);
        mDuration = pDuration;
    }

    protected BaseDurationModifier(BaseDurationModifier<T> pBaseModifier) {
        this(pBaseModifier.mDuration);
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
            onManagedInitialize(pItem);
            onModifierStarted(pItem);
        }
        float used = mSecondsElapsed + pSecondsElapsed < mDuration ? pSecondsElapsed : mDuration - mSecondsElapsed;
        mSecondsElapsed += used;
        onManagedUpdate(used, pItem);
        if (mDuration != -1 && mSecondsElapsed >= mDuration) {
            mSecondsElapsed = mDuration;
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
    }

    protected void onManagedInitialize(T pItem) {
    }

    protected void onManagedUpdate(float pSecondsElapsed, T pItem) {
    }
}
