/*
 * Wraps an animation spec with a repeat mode and a start offset. Converting it converts the inner
 * spec with the same converter and wraps the result in a RepeatingAnimationSpec. Equality and the
 * hash code both use all three properties, so two wrappers with equal parts compare equal.
 */
package com.jaldavo.sdk.internal

class RepeatableAnimationSpec<T>(
    val animation: AnimationSpec<T>,
    val repeatMode: RepeatMode,
    private val initialStartOffset: AnimationStartOffset
) : TypedSource<T> {
    override fun <V : AnimVector> convert(converter: Converter<T, V>): Observable<V> {
        return RepeatingAnimationSpec(animation.convert(converter), repeatMode, initialStartOffset)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is RepeatableAnimationSpec<*>) return false
        return other.animation == animation &&
            other.repeatMode == repeatMode &&
            other.initialStartOffset == initialStartOffset
    }

    override fun hashCode(): Int {
        var result = animation.hashCode()
        result = 31 * result + repeatMode.hashCode()
        result = 31 * result + initialStartOffset.hashCode()
        return result
    }
}
