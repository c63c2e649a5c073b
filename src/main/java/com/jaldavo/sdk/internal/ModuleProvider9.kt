package com.jaldavo.sdk.internal

/**
 * Maps a ModuleDescriptor to a DialogListener3, and a ControllerFactory2 to a PackageDescriptor.
 */
interface ModuleProvider9 {
    fun viewOfModule(module: ModuleDescriptor): DialogListener3
    fun viewOfPackage(module: ControllerFactory2): PackageDescriptor
}
