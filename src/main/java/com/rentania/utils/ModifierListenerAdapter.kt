/*
 * Open no-op IModifierListener, so subclasses override only the start or finish callback they
 * need.
 */
package com.rentania.utils

import org.andengine.util.modifier.IModifier

open class ModifierListenerAdapter<T> : IModifier.IModifierListener<T> {

	override fun onModifierStarted(modifier: IModifier<T>, item: T) {
		//empty method
	}

	override fun onModifierFinished(modifier: IModifier<T>, item: T) {
		//empty method
	}

}
