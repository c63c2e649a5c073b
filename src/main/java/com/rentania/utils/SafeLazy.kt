/*
 * Serves a lazily computed value as a Kotlin property delegate, running its initializer at most
 * once under a lock with double-checked locking. A placeholder object marks the unset state,
 * compared by identity, so null can be a stored value. setValue replaces the value and drops the
 * initializer, so a later read never runs it.
 */
package com.rentania.utils

import java.io.Serializable
import kotlin.reflect.KProperty

class SafeLazy<T>(initializer: () -> T) : Serializable {

    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = PlaceholderObject
    private val lock = this

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // This is the fast path without the lock; @Volatile makes a value written by another
        // thread visible here.
        val _v1 = _value
        if (_v1 !== PlaceholderObject) {
            @Suppress("UNCHECKED_CAST")
            return _v1 as T
        }

        return synchronized(lock) {
            val _v2 = _value
            if (_v2 !== PlaceholderObject) {
                @Suppress("UNCHECKED_CAST")
                (_v2 as T)
            } else {
                // If the initializer throws, _value stays the placeholder, so the next read runs
                // the initializer again.
                val typedValue = initializer!!()
                _value = typedValue
                // Dropping the initializer lets whatever it captured be released once the value is
                // stored.
                initializer = null
                typedValue
            }
        }
    }

    fun isInitialized() = _value !== PlaceholderObject

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = synchronized(lock) {
        _value = value
        initializer = null
    }

    override fun toString(): String {
        return if (isInitialized()) {
            _value.toString()
        } else {
            "Lazy value not initialized yet."
        }
    }
}
