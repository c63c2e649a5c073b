/*
 * Finds the Java module name of a Continuation2's class by reflection. The three Method handles
 * are looked up once and kept in cachedMethods; getModuleName then calls Class.getModule,
 * Module.getDescriptor and ModuleDescriptor.name in turn, returning null at any missing step.
 */
package com.jaldavo.sdk.internal

import java.lang.reflect.Method

internal object ModuleNameResolver {
    /**
     * Sentinel checked by identity, so a failed lookup is remembered and not retried.
     */
    private val UNAVAILABLE: ModuleMethods = ModuleMethods(null, null, null)
    /**
     * Null until the first getModuleName call; afterwards either the resolved handles or
     * UNAVAILABLE.
     */
    private var cachedMethods: ModuleMethods? = null

    // Looked up by reflection, so runtimes without java.lang.Module fall back to UNAVAILABLE
    private fun resolveMethods(continuation: Continuation2): ModuleMethods = try {
        val resolved = ModuleMethods(
            Class::class.java.getDeclaredMethod("getModule"),
            continuation.javaClass.classLoader.loadClass("java.lang.Module")
                .getDeclaredMethod("getDescriptor"),
            continuation.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
                .getDeclaredMethod("name")
        )
        cachedMethods = resolved
        resolved
    } catch (e: Exception) {
        UNAVAILABLE.also { cachedMethods = it }
    }

    fun getModuleName(continuation: Continuation2): String? {
        val methods = cachedMethods ?: resolveMethods(continuation)
        if (methods === UNAVAILABLE) return null

        val getModuleMethod = methods.getModuleMethod ?: return null
        val jModule = getModuleMethod.invoke(continuation.javaClass) ?: return null
        // An unnamed module has no descriptor, so the result is null there.
        val descriptor = methods.getDescriptorMethod?.invoke(jModule) ?: return null

        return methods.nameMethod?.invoke(descriptor) as? String
    }

    private class ModuleMethods(
        val getModuleMethod: Method?,
        val getDescriptorMethod: Method?,
        val nameMethod: Method?
    )
}
