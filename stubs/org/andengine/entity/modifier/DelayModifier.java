// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Changes nothing; just takes its time (used to wait inside sequences). */
public class DelayModifier extends DurationEntityModifier {
    public DelayModifier(float pDuration) {
        super(pDuration);
    }

    public DelayModifier(float pDuration, IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
    }

    protected DelayModifier(DelayModifier pDelayModifier) {
        super(pDelayModifier);
    }

    @Override
    public DelayModifier deepCopy() {
        return new DelayModifier(this);
    }

    @Override
    protected void onManagedInitialize(IEntity pEntity) {
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed, IEntity pEntity) {
    }
}
