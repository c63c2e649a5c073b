// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.modifier;

import java.util.ArrayList;

/** Keeps the listeners and the finished and auto-unregister flags. */
public abstract class BaseModifier<T> implements IModifier<T> {
    protected boolean mFinished;
    private boolean mAutoUnregisterWhenFinished = true;
    private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>(2);

    public BaseModifier() {
    }

    public BaseModifier(IModifierListener<T> pModifierListener) {
        addModifierListener(pModifierListener);
    }

    @Override
    public boolean isFinished() {
        return mFinished;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return mAutoUnregisterWhenFinished;
    }

    @Override
    public void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished) {
        mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
    }

    @Override
    public void addModifierListener(IModifierListener<T> pModifierListener) {
        if (pModifierListener != null) {
            mModifierListeners.add(pModifierListener);
        }
    }

    @Override
    public boolean removeModifierListener(IModifierListener<T> pModifierListener) {
        return pModifierListener != null && mModifierListeners.remove(pModifierListener);
    }

    @Override
    public abstract IModifier<T> deepCopy() throws DeepCopyNotSupportedException;

    protected void onModifierStarted(T pItem) {
        for (IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
            listener.onModifierStarted(this, pItem);
        }
    }

    protected void onModifierFinished(T pItem) {
        for (IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(mModifierListeners)) {
            listener.onModifierFinished(this, pItem);
        }
    }
}
