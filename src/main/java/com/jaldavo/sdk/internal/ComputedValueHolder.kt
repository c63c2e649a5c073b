/*
 * Supplies a local value by running a stored function against the given state map.
 */
package com.jaldavo.sdk.internal

internal data class ComputedValueHolder<T>(val compute: (StateReader) -> T) : LocalProvider<T> {

    override fun parse(map: LocalMap) = compute(map)
}
