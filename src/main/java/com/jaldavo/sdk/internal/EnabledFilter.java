package com.jaldavo.sdk.internal;

import org.andengine.entity.scene.Scene;

public abstract class EnabledFilter implements ItemFilter {
    private boolean enabled = true;

    /**
     * A disabled filter rejects every event without ever calling matches.
     */
    public final boolean accepts(TouchEvent event) {
        return this.enabled && matches(event);
    }

    @Override
    public boolean accepts(Scene scene, TouchEvent event) {
        return accepts(event);
    }

    protected abstract boolean matches(TouchEvent touchEvent);
}
