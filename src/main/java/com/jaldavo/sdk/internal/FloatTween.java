/*
 * Float animator that applies its animated value as an entity's width. When the listener or runner
 * is omitted, it uses no listener and AnimationRunners.getDefault().
 */
package com.jaldavo.sdk.internal;

import org.andengine.entity.IEntity;

public class FloatTween extends FloatAnimator {
    public FloatTween(final float start, final float end, final float duration) {
        // Chains to the five-argument constructor with a null listener.
        this(start, end, duration, null, AnimationRunners.getDefault());
    }
    
    public FloatTween(final float start, final float end, final float duration, final AnimationModifier.Listener new_listener) {
        super(start, end, duration, new_listener, AnimationRunners.getDefault());
    }
    
    public FloatTween(final float start, final float end, final float duration, final AnimationRunner animation_runner) {
        this(start, end, duration, null, animation_runner);
    }
    
    public FloatTween(final float start, final float end, final float duration, final AnimationModifier.Listener new_listener, final AnimationRunner animation_runner) {
        super(start, end, duration, new_listener, animation_runner);
    }
    
    @Override
    protected void applyWidth(final IEntity pShape, final float pX) {
        pShape.setWidth(pX);
    }
    
    @Override
    protected void applyWidthRange(final IEntity pShape, final float pMin, final float pMax) {
        // For a range only the upper bound is applied, so pMin has no effect on the width.
        pShape.setWidth(pMax);
    }
}
