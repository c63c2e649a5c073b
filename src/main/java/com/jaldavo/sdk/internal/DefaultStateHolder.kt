/*
 * Creates value states that are flagged when the stored value is null.
 */
package com.jaldavo.sdk.internal

class DefaultStateHolder<T>(defaultFactory: () -> T) : CacheHolder<T>(defaultFactory) {
    override fun createState(value: T) = ValueState(this, value, value == null, null, null, null, false)
}
