package com.jaldavo.sdk.internal;

/**
 * Holds one float fixed at construction and hands that same value to applyValue on every apply.
 */
public abstract class AbstractFloatAction implements EntityAction {

    private final float value;

    public AbstractFloatAction(final float value) {
        this.value = value;
    }

    // Methods

    @Override
    public void apply(final SceneEntity SceneEntity) {
        this.applyValue(SceneEntity, this.value);
    }

    protected abstract void applyValue(final SceneEntity spriteEntity, final float f);
}
