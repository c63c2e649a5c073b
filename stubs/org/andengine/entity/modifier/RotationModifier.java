// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Turns the entity from one rotation (degrees) to another. */
public class RotationModifier extends SingleValueSpanEntityModifier {
    public RotationModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration, pFrom, pTo);
    }

    public RotationModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pEaseFunction);
    }

    public RotationModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pFrom, pTo, pEntityModifierListener);
    }

    public RotationModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pEntityModifierListener, pEaseFunction);
    }

    protected RotationModifier(RotationModifier pModifier) {
        super(pModifier);
    }

    @Override
    public RotationModifier deepCopy() {
        return new RotationModifier(this);
    }

    @Override
    protected void onSetInitialValue(IEntity pEntity, float pRotation) {
        pEntity.setRotation(pRotation);
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pPercentageDone, float pRotation) {
        pEntity.setRotation(pRotation);
    }
}
