package com.evrito.feature.dorvolio.di

import magnets.MagnetsShopComponent
import magnets.MagnetsShopModule

/**
 * Implemented by the application. The DorvoLio dialog casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface DorvoLioComponentProvider {
    fun createDorvoLioComponent(module: MagnetsShopModule): MagnetsShopComponent
}
