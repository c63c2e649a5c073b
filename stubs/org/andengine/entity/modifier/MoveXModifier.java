// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves the entity along x. */
public class MoveXModifier extends SingleValueSpanEntityModifier {
    public MoveXModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration, pFrom, pTo);
    }

    public MoveXModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pEaseFunction);
    }

    public MoveXModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pFrom, pTo, pEntityModifierListener);
    }

    public MoveXModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pEntityModifierListener, pEaseFunction);
    }

    protected MoveXModifier(MoveXModifier pModifier) {
        super(pModifier);
    }

    @Override
    public MoveXModifier deepCopy() {
        return new MoveXModifier(this);
    }

    @Override
    protected void onSetInitialValue(IEntity pEntity, float pX) {
        pEntity.setX(pX);
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pPercentageDone, float pX) {
        pEntity.setX(pX);
    }
}
