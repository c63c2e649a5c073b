// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.modifier;

import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves two values (such as x and y) from their starts to their ends over the duration. */
public abstract class BaseDoubleValueSpanModifier<T> extends BaseDurationModifier<T> {
    protected final float mFromValueA;
    protected final float mValueSpanA;
    protected final float mFromValueB;
    protected final float mValueSpanB;
    protected final IEaseFunction mEaseFunction;

    public BaseDoubleValueSpanModifier(float pDuration, float pFromValueA, float pToValueA, float pFromValueB, float pToValueB, IModifierListener<T> pModifierListener, IEaseFunction pEaseFunction) {
        super(pDuration, pModifierListener);
        mFromValueA = pFromValueA;
        mValueSpanA = pToValueA - pFromValueA;
        mFromValueB = pFromValueB;
        mValueSpanB = pToValueB - pFromValueB;
        mEaseFunction = pEaseFunction != null ? pEaseFunction : EaseLinear.getInstance();
    }

    protected BaseDoubleValueSpanModifier(BaseDoubleValueSpanModifier<T> pModifier) {
        super(pModifier);
        mFromValueA = pModifier.mFromValueA;
        mValueSpanA = pModifier.mValueSpanA;
        mFromValueB = pModifier.mFromValueB;
        mValueSpanB = pModifier.mValueSpanB;
        mEaseFunction = pModifier.mEaseFunction;
    }

    @Override
    protected void onManagedInitialize(T pItem) {
        onSetInitialValues(pItem, mFromValueA, mFromValueB);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed, T pItem) {
        float percentage = mEaseFunction.getPercentage(getSecondsElapsed(), mDuration);
        onSetValues(pItem, percentage, mFromValueA + percentage * mValueSpanA, mFromValueB + percentage * mValueSpanB);
    }

    protected abstract void onSetInitialValues(T pItem, float pValueA, float pValueB);

    protected abstract void onSetValues(T pItem, float pPercentageDone, float pValueA, float pValueB);
}
