/*
 * Computes a value once, from the parameter of the first getValue call, and later calls return
 * that value whatever parameter they pass.
 */
package com.jaldavo.sdk.internal

class ParameterizedLazy<in P, out T>(initializer: (P) -> T) {
    private var initializer: ((P) -> T)? = initializer
    @Volatile
    private var value: Any? = UninitializedValue

    fun getValue(parameter: P): T {
        val prevParams = value
        return if (prevParams !== UninitializedValue) {
            @Suppress("UNCHECKED_CAST")
            prevParams as T
        } else {
            // Double-checked locking: the volatile read above skips the lock once a value is set,
            // and this second read stops two racing threads from both initializing.
            synchronized(this) {
                val willReturnValue = value
                if (willReturnValue !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST")
                    willReturnValue as T
                } else {
                    val created = initializer!!.invoke(parameter)
                    value = created
                    // Dropping the initializer releases what it captured. If it throws, the value
                    // stays unset and the next call retries.
                    initializer = null
                    created
                }
            }
        }
    }
}
