/*
 * A value provider for Float that also exposes the value directly as floatValue.
 */
package com.jaldavo.sdk.internal

interface FloatValueProvider : ValueProvider<Float> {
    val floatValue: Float
}
