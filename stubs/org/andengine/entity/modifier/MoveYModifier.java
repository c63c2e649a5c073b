// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves the entity along y. */
public class MoveYModifier extends SingleValueSpanEntityModifier {
    public MoveYModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration, pFrom, pTo);
    }

    public MoveYModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pEaseFunction);
    }

    public MoveYModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pFrom, pTo, pEntityModifierListener);
    }

    public MoveYModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pEntityModifierListener, pEaseFunction);
    }

    protected MoveYModifier(MoveYModifier pModifier) {
        super(pModifier);
    }

    @Override
    public MoveYModifier deepCopy() {
        return new MoveYModifier(this);
    }

    @Override
    protected void onSetInitialValue(IEntity pEntity, float pY) {
        pEntity.setY(pY);
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pPercentageDone, float pY) {
        pEntity.setY(pY);
    }
}
