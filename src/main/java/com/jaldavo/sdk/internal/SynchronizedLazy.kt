/*
 * Provides a property delegate whose initializer runs at most once across threads, using
 * double-checked locking on a volatile field. The setter can overwrite the value before or after
 * initialization.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import kotlin.reflect.KProperty

class SynchronizedLazyImpl<T>(initializer: () -> T) : Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UNINITIALIZED_VALUE
    private val lock = this

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // The fast path reads the volatile field without locking. Any value other than the
        // sentinel, including null, is returned directly.
        val _v1 = _value
        if (_v1 !== UNINITIALIZED_VALUE) {
            @Suppress("UNCHECKED_CAST")
            return _v1 as T
        }

        return synchronized(lock) {
            // Checked again under the lock, because another thread may have stored a value between
            // the first read and acquiring the lock.
            val _v2 = _value
            if (_v2 !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST") (_v2 as T)
            } else {
                val typedValue = initializer!!()
                _value = typedValue
                // Dropping the initializer releases whatever it captured, and the value is never
                // computed again.
                initializer = null
                typedValue
            }
        }
    }

    fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(lock) {
            // A set also discards the initializer, so a later get returns this value without ever
            // running the initializer.
            _value = value
            initializer = null
        }
    }

    override fun toString(): String = if (isInitialized()) _value.toString() else "Lazy value not initialized yet."

}
