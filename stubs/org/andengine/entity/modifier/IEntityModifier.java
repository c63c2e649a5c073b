// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
    @Override
    IEntityModifier deepCopy() throws DeepCopyNotSupportedException;

    interface IEntityModifierListener extends IModifierListener<IEntity> {
    }

    interface IEntityModifierMatcher extends IModifierMatcher<IEntity> {
    }
}
