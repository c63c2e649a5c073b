/*
 * Float state whose generic value property reads floatValue and writes through updateFloatValue
 * into applyFloatValue; implementors supply only those two.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.MutableState

interface MutableFloatState : FloatValueProvider, MutableState<Float> {

    fun updateFloatValue(value: Float) {
        applyFloatValue(value)
    }

    override var value: Float
        get() = floatValue
        set(value) { updateFloatValue(value) }

    override val floatValue: Float

    fun applyFloatValue(value: Float)
}
