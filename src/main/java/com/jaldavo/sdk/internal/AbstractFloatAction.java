/*
 * Stores one float at construction and, on every apply call, passes the target entity together
 * with that unchanged float to the subclass's applyValue.
 */
package com.jaldavo.sdk.internal;

import org.andengine.entity.IEntity;

public abstract class AbstractFloatAction implements EntityAction {

    private final float value;

    public AbstractFloatAction(final float value) {
        this.value = value;
    }

    // Methods

    @Override
    public void apply(final IEntity IEntity) {
        this.applyValue(IEntity, this.value);
    }

    protected abstract void applyValue(final IEntity spriteEntity, final float f);
}
