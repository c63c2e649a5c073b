/*
 * Declares a conversion from a Converter into a VectorizedAnimationSpec over FloatArrayBuffer
 * values.
 */
package com.jaldavo.sdk.internal

interface ConverterMapper<T : Any> {
    fun <V : FloatArrayBuffer> convertValues(typeConverter: Converter<T, V>): VectorizedAnimationSpec<V>
}
