/*
 * Lazily computes a value on the first read of value and caches it for every later read. A
 * volatile sentinel lets reads after initialization skip the lock. Early readers enter the
 * synchronized block, where the value is checked again before the initializer runs. If the
 * initializer throws, nothing is cached and the next read tries again. Serialization swaps in a
 * LazyProxy holding the value, which forces initialization first.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import com.rentania.utils.PlaceholderObject

internal class SynchronizedLazyValue<out T>(initializer: () -> T, lock: Any? = null) : Y22<T>, Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = DefaultHolder3.UNINITIALIZED_VALUE

    /**
     * With no lock given, the instance itself is the monitor.
     */
    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== DefaultHolder3.UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== DefaultHolder3.UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer frees whatever its lambda captured.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== DefaultHolder3.UNINITIALIZED_VALUE

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = LazyProxy(value)
}
