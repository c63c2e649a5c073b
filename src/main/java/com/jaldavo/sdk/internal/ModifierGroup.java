package com.jaldavo.sdk.internal;

import org.andengine.entity.IEntity;

/**
 * An entity modifier built from a group of modifiers.
 */
public class ModifierGroup extends org.andengine.util.modifier.SequenceModifier<IEntity> implements AnimationModifier {
    /**
     * Constructs the ModifierGroup with all modifiers in data array.
     *
     * @param data Modifiers for this animation.
     */
    public ModifierGroup(AnimationModifier... data) throws IllegalArgumentException {
        // Varargs also accept an array, which is handed to the superclass as is.
        super(data);
    }
}
