/*
 * Holds a CacheHolder built by Locals.localOf with a null default; get returns the result of
 * withValue called with the given RegistryOwner.
 */
package com.jaldavo.sdk.internal

object RegistryProvider {
    private val registryLazy: CacheHolder<RegistryOwner?> = Locals.localOf { null }

    fun get(registryOwner: RegistryOwner): ValueState<RegistryOwner?> {
        return registryLazy.withValue(registryOwner)
    }
}
