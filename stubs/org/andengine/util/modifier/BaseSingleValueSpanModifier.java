// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves one value from a start to an end over the duration, through an ease function. */
public abstract class BaseSingleValueSpanModifier<T> extends BaseDurationModifier<T> {
    protected final float mFromValue;
    protected final float mValueSpan;
    protected final IEaseFunction mEaseFunction;

    public BaseSingleValueSpanModifier(float pDuration, float pFromValue, float pToValue, IModifierListener<T> pModifierListener, IEaseFunction pEaseFunction) {
        super(pDuration, pModifierListener);
        mFromValue = pFromValue;
        mValueSpan = pToValue - pFromValue;
        mEaseFunction = pEaseFunction != null ? pEaseFunction : EaseLinear.getInstance();
    }

    protected BaseSingleValueSpanModifier(BaseSingleValueSpanModifier<T> pModifier) {
        super(pModifier);
        mFromValue = pModifier.mFromValue;
        mValueSpan = pModifier.mValueSpan;
        mEaseFunction = pModifier.mEaseFunction;
    }

    public float getFromValue() {
        return mFromValue;
    }

    public float getToValue() {
        return mFromValue + mValueSpan;
    }

    @Override
    protected void onManagedInitialize(T pItem) {
        onSetInitialValue(pItem, mFromValue);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed, T pItem) {
        float percentage = mEaseFunction.getPercentage(getSecondsElapsed(), mDuration);
        onSetValue(pItem, percentage, mFromValue + percentage * mValueSpan);
    }

    protected abstract void onSetInitialValue(T pItem, float pValue);

    protected abstract void onSetValue(T pItem, float pPercentageDone, float pValue);
}
