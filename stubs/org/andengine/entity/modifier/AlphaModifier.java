// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Fades the entity's alpha from one value to another. */
public class AlphaModifier extends SingleValueSpanEntityModifier {
    public AlphaModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration, pFrom, pTo);
    }

    public AlphaModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pEaseFunction);
    }

    public AlphaModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pEntityModifierListener) {
        super(pDuration, pFrom, pTo, pEntityModifierListener);
    }

    public AlphaModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
        super(pDuration, pFrom, pTo, pEntityModifierListener, pEaseFunction);
    }

    protected AlphaModifier(AlphaModifier pModifier) {
        super(pModifier);
    }

    @Override
    public AlphaModifier deepCopy() {
        return new AlphaModifier(this);
    }

    @Override
    protected void onSetInitialValue(IEntity pEntity, float pAlpha) {
        pEntity.setAlpha(pAlpha);
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pPercentageDone, float pAlpha) {
        pEntity.setAlpha(pAlpha);
    }
}
