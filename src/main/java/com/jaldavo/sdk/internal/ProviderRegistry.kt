/*
 * Contract for registering value providers under string keys. getAll maps each key to a list of
 * values, and the handle from register removes its registration.
 */
package com.jaldavo.sdk.internal

interface ProviderRegistry {

    interface Registration {
        fun unregister()
    }

    fun register(
        key: String,
        valueProvider: () -> Any,
    ): Registration

    fun contains(value: Any): Boolean

    fun getAll(): Map<String, List<Any>>

    fun get(key: String): Any?
}
