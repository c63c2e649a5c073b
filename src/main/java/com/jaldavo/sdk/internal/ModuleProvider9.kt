package com.jaldavo.sdk.internal

import velvodor.VelvoDorModule

/**
 * Maps a ModuleDescriptor to a DialogListener3, and a VelvoDorModule to a PackageDescriptor.
 */
interface ModuleProvider9 {
    fun viewOfModule(module: ModuleDescriptor): DialogListener3
    fun viewOfPackage(module: VelvoDorModule): PackageDescriptor
}
