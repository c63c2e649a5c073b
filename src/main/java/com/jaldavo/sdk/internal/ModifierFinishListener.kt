/*
 * Adapts a lambda to an AndEngine modifier listener, calling it with the modifier and its item
 * when the modifier finishes.
 */
package com.jaldavo.sdk.internal

import org.andengine.util.modifier.IModifier
import com.rentania.utils.ModifierListenerAdapter

open class ModifierFinishListener<T>(private val onFinish: ( (IModifier<T>, T)->Unit)  ): ModifierListenerAdapter<T>()   {
    override fun onModifierFinished(
        pModifier: IModifier<T>,
        pItem: T
    ) {
        onFinish(pModifier,pItem)
    }
}
