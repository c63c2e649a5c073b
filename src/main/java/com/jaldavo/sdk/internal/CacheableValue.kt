/*
 * Pairs a value with a cache flag, either read live from a CurrentValueSource on each call or
 * fixed at construction.
 */
package com.jaldavo.sdk.internal

interface CacheableValue : ValueHolder5<Any> {
    fun isCacheable(): Boolean

    class CurrentStateValue(private val current: CurrentValueSource) : CacheableValue {
        override fun isCacheable() = current.isCacheable()

        override fun getValue(): Any = current.getValue()
    }

    /**
     * Cacheable defaults to true, so a fixed value is cacheable unless told otherwise.
     */
    class FixedValue(
        private val value: Any,
        private val cacheable: Boolean = true
    ) : CacheableValue {
        override fun isCacheable() = cacheable

        override fun getValue(): Any = value
    }
}
