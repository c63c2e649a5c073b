// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves the entity from one point to another. */
public class MoveModifier extends DoubleValueSpanEntityModifier {
    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
        this(pDuration, pFromX, pToX, pFromY, pToY, null, null);
    }

    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEaseFunction pEaseFunction) {
        this(pDuration, pFromX, pToX, pFromY, pToY, null, pEaseFunction);
    }

    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEntityModifierListener pEntityModifierListener) {
        this(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener, null);
    }

    public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
        super(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener, pEaseFunction);
    }

    protected MoveModifier(MoveModifier pMoveModifier) {
        super(pMoveModifier);
    }

    @Override
    public MoveModifier deepCopy() {
        return new MoveModifier(this);
    }

    @Override
    protected void onSetInitialValues(IEntity pEntity, float pX, float pY) {
        pEntity.setPosition(pX, pY);
    }

    @Override
    protected void onSetValues(IEntity pEntity, float pPercentageDone, float pX, float pY) {
        pEntity.setPosition(pX, pY);
    }
}
