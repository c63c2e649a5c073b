/*
 * Computes its value on the first read, caches it, and serializes only through a proxy holding
 * that value.
 */
package com.jaldavo.sdk.internal

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class UnsafeLazy2<out T>(initializer: () -> T) : DeferredValue<T>,
    Serializable {
    private var initializer: (() -> T)? = initializer
    /**
     * DefaultHolder3 marks "not computed yet", so even a null result counts as initialized.
     */
    private var _value: Any? = DefaultHolder3

    override val value: T
        get() {
            if (_value === DefaultHolder3) {
                // The initializer is dropped after its single run, releasing whatever its lambda
                // captured.
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== DefaultHolder3

    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializing forces initialization, since the proxy is built from value.
     */
    private fun writeReplace(): Any = LazyProxy(value)

    /**
     * Reading this class from a stream directly always fails.
     */
    private fun readObject(input: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }
}
