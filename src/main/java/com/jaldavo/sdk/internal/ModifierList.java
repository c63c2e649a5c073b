/*
 * A SmartList of IModifier objects that all act on one target. setVolume advances every modifier
 * by the elapsed seconds, then removes those that are finished and set to auto-unregister. reset
 * resets each modifier.
 */
package com.jaldavo.sdk.internal;

import org.andengine.util.adt.list.SmartList;
import org.andengine.util.modifier.IModifier;

/**
 * {@link IModifier}<{@link T}>的列表.
 * 
 */
public class ModifierList<T> extends SmartList<IModifier<T>> implements VolumeControl {

    private static final long serialVersionUID = 1610345592534873475L;

    private final T mTarget;

    public ModifierList(final T target, final int pCapacity) {
        super(pCapacity);
        this.mTarget = target;
    }

    @Override
    @SuppressWarnings("unchecked")
	public void setVolume(final float pSecondsElapsed) {
        final int modifierCount = this.size();
        if(modifierCount > 0) {
	        // The loop walks from the end, so removing index i does not shift modifiers that have
	        // not been visited yet.
	        for(int i = modifierCount - 1; i >= 0; i--) {
	            final IModifier<T> modifier = this.get(i);
	
	            modifier.onUpdate(pSecondsElapsed, this.mTarget);
	
	            if(modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
	                this.remove(i);
	            }
	        }
        }
    }

    @Override
    public boolean add(final IModifier<T> modifier) {
        // Null modifiers are rejected here, because setVolume and reset call methods on every
        // element.
        if(modifier == null) {
            throw new IllegalArgumentException("Supplied " + IModifier.class.getSimpleName() + " must not be null.");
        }

        return super.add(modifier);
    }

    @Override
    public void reset() {
        for(int i = this.size() - 1; i >= 0; i--) {
            this.get(i).reset();
        }
    }
}
