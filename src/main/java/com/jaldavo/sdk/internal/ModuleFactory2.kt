package com.jaldavo.sdk.internal

/**
 * Returns one feature for each call.
 */
interface ModuleFactory2 {

    /**
     * Creates a [ModuleFeature] for the given [module].
     */
    fun createFeature(module: ModuleDescriptor): ModuleFeature
}
