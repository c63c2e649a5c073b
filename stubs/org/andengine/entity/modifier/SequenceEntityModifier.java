// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.SequenceModifier;

/** Runs its entity modifiers one after another. */
public class SequenceEntityModifier extends SequenceModifier<IEntity> implements IEntityModifier {
    public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
        super(pEntityModifiers);
    }

    public SequenceEntityModifier(IEntityModifierListener pEntityModifierListener, IEntityModifier... pEntityModifiers) {
        super(pEntityModifierListener, pEntityModifiers);
    }

    @Override
    public SequenceEntityModifier deepCopy() throws DeepCopyNotSupportedException {
        throw new DeepCopyNotSupportedException();
    }
}
