/*
 * Map parser that ignores the given map and returns the value made lazily by the supplied
 * producer.
 */
package com.jaldavo.sdk.internal

internal class LazyProvider<T>(valueProducer: () -> T) : MapParser<T> {
    private val lazy: LazyValue = LazyValues.create(valueProducer)
    @Suppress("UNCHECKED_CAST")
    private fun getLazyValue(): T = lazy.value as T
    override fun parse(map: PersistentMap): T = getLazyValue()
}
