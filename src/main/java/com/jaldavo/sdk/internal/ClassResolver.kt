package com.jaldavo.sdk.internal

abstract class ClassResolver {

    /** Tries [lookupClass] first and falls back to creating the instance from the class name. */
    fun resolveClass(className: String): LS1? =
        lookupClass(className) ?: FallbackClassLoader.fromClassName(className)

    /**
     * Return null to let resolveClass fall back to loading by class name.
     */
    abstract fun lookupClass(className: String): LS1?
}
