/*
 * Computes a value lazily, publishing it through a compare-and-set so that every reader sees one
 * result. Several threads may run the initializer at once, but only the first store wins.
 * Serialization writes a LazyProxy of the value, and direct deserialization is refused.
 */
package com.jaldavo.sdk.internal

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

private class SafeLazy<T>(initializer: () -> T) : DeferredValue<T>, Serializable {
    @Volatile private var initializer: (() -> T)? = initializer
    /**
     * DefaultHolder3 marks the uncomputed state, so any other value, including null, counts as
     * initialized.
     */
    @Volatile private var _value: Any? = DefaultHolder3

    // final field is required to enable safe publication of constructed instance
    private val finalValue = DefaultHolder3
    companion object {
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater<SafeLazy<*>, Any?>(
            SafeLazy::class.java,
            Any::class.java,
            "_value"
        )
    }

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== DefaultHolder3) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            val initializerLocal = initializer
            if (initializerLocal != null) {
                val newValue = initializerLocal()
                // A thread that loses the race discards its own result and returns the winner's
                // value below.
                if (VALUE_UPDATER.compareAndSet(this, DefaultHolder3, newValue)) {
                    // Later callers that read null here skip straight to the stored value.
                    initializer = null
                    return newValue
                }
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    override fun isInitialized(): Boolean = _value !== DefaultHolder3

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Reading value forces initialization before the proxy is written.
     */
    private fun writeReplace(): Any = LazyProxy(value)

    @Throws(InvalidObjectException::class)
    private fun readObject(@Suppress("UNUSED_PARAMETER") input: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }
}
