/*
 * Adapts a lambda into an AndEngine modifier listener that reacts only to the finish event,
 * forwarding the modifier and its item.
 */
package com.rentania.utils

import org.andengine.util.modifier.IModifier

open class ModifierFinishedListener<T>(private val onFinish: (IModifier<T>, T) -> Unit) : ModifierListenerAdapter<T>() {

	override fun onModifierFinished(modifier: IModifier<T>, item: T) {
		onFinish(modifier, item)
	}
}
