// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.modifier;

import org.andengine.util.exception.AndEngineRuntimeException;

/** A change applied to an item over time; onUpdate advances it and returns the seconds used. */
public interface IModifier<T> {
    void reset();

    boolean isFinished();

    boolean isAutoUnregisterWhenFinished();

    void setAutoUnregisterWhenFinished(boolean pRemoveWhenFinished);

    IModifier<T> deepCopy() throws DeepCopyNotSupportedException;

    float getSecondsElapsed();

    float getDuration();

    float onUpdate(float pSecondsElapsed, T pItem);

    void addModifierListener(IModifierListener<T> pModifierListener);

    boolean removeModifierListener(IModifierListener<T> pModifierListener);

    interface IModifierListener<T> {
        void onModifierStarted(IModifier<T> pModifier, T pItem);

        void onModifierFinished(IModifier<T> pModifier, T pItem);
    }

    interface IModifierMatcher<T> {
        boolean matches(IModifier<T> pModifier);
    }

    class DeepCopyNotSupportedException extends AndEngineRuntimeException {
        public DeepCopyNotSupportedException() {
            super();
        }
    }

    class CloneNotSupportedException extends DeepCopyNotSupportedException {
    }
}
