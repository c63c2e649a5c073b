/*
 * Single-method contract: create4 builds a ModuleInstance2 from an AppModule3.
 */
package com.jaldavo.sdk.internal

internal interface ModuleFactory8 {
    fun create4(module: AppModule3): ModuleInstance2
}
