/*
 * Bridges Compose MutableState<Int> to an int-specific API: reading value returns intValue, and
 * writing value calls setIntValue, which passes to applyIntValue.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.MutableState

interface IntValueInput: IntValueSource, MutableState<Int> {

    abstract fun applyIntValue(value: Int)
    
    override var value: Int
        get() = intValue
        set(value) = setIntValue(value)
    
    fun setIntValue(value: Int) = applyIntValue(value)

    override val intValue: Int
}
