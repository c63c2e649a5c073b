/*
 * Turns a ModuleDescriptor into a ServiceReadyListener through create2.
 */
package com.jaldavo.sdk.internal

interface ModuleFactory4 {
    fun create2(module: ModuleDescriptor): ServiceReadyListener
}
