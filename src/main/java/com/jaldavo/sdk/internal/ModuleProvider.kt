/*
 * Contract for creating a module instance from a module spec.
 */
package com.jaldavo.sdk.internal

interface ModuleProvider {
    fun createModule(module: ModuleSpec): ModuleInstance
}
