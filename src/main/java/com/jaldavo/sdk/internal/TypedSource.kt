/*
 * Declares conversion of a typed source into an AnimationSpec through a Converter.
 */
package com.jaldavo.sdk.internal

internal interface TypedSource<T> {
    fun <V : Serializer> convert(
        converter: Converter<T, V>
    ): AnimationSpec<V>
}
