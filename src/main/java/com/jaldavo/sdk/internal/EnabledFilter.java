/*
 * Base scene touch listener that reports a touch as handled only when its enabled flag is set and
 * the subclass's matches test accepts the event.
 */
package com.jaldavo.sdk.internal;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public abstract class EnabledFilter implements IOnSceneTouchListener {
    private boolean enabled = true;

    public final boolean accepts(TouchEvent event) {
        // Short-circuits, so matches is not called while disabled.
        return this.enabled && matches(event);
    }

    @Override
    public boolean onSceneTouchEvent(Scene scene, TouchEvent event) {
        return accepts(event);
    }

    protected abstract boolean matches(TouchEvent touchEvent);
}
