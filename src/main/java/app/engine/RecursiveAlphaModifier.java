/*
 * Alpha modifier that passes each alpha value, both at the start and on every update, to
 * EntityEffects.setAlphaRecursive instead of setting it only on the target entity. Every public
 * constructor leads into one of the two AlphaModifier span constructors. deepCopy goes through the
 * copy constructor, so copies keep this behaviour.
 */
package app.engine;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

import com.rentania.mpuzzle.android.game.utils.EntityEffects;

public class RecursiveAlphaModifier extends AlphaModifier {

    public RecursiveAlphaModifier(float duration, float fromAlpha, float toAlpha) {
        this(duration, fromAlpha, toAlpha, null, EaseLinear.getInstance());
    }

    @Override
    protected void onSetInitialValue(IEntity entity, float alpha) {
        // Called once when the modifier starts, with the from-alpha, so the entity is set to the
        // start value before any update.
        EntityEffects.setAlphaRecursive(entity, alpha);
    }

    public RecursiveAlphaModifier(float duration, float fromAlpha, float toAlpha, IEaseFunction easeFunction) {
        this(duration, fromAlpha, toAlpha, null, easeFunction);
    }

    /**
     * Unlike the other constructors, this one takes no ease function and always eases linearly.
     */
    public RecursiveAlphaModifier(float pDuration, float pFromAlpha, float pToAlpha, IEntityModifier.IEntityModifierListener pModifierListener) {
        super(pDuration, pFromAlpha, pToAlpha, pModifierListener, EaseLinear.getInstance());
    }

    @Override
    protected void onSetValue(IEntity entity, float sourceAlpha, float targetAlpha) {
        // The last argument holds the eased alpha for the current step and is the only one
        // applied; sourceAlpha is ignored.
        EntityEffects.setAlphaRecursive(entity, targetAlpha);
    }

    @Override
    public RecursiveAlphaModifier deepCopy() {
        return new RecursiveAlphaModifier(this);
    }

    public RecursiveAlphaModifier(float duration, float fromAlpha, float toAlpha, IEntityModifier.IEntityModifierListener pModifierListener, IEaseFunction easeFunction) {
        super(duration, fromAlpha, toAlpha, pModifierListener, easeFunction);
    }

    protected RecursiveAlphaModifier(RecursiveAlphaModifier pAlphaModifier) {
        super(pAlphaModifier);
    }
}
