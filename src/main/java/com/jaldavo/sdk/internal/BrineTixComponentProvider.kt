package com.jaldavo.sdk.internal

import brinetix.BrineTixComponent
import brinetix.BrineTixModule

/**
 * Implemented by the application. The BrineTix screen casts the application context to this
 * interface and builds its component from the module passed in.
 */
interface BrineTixComponentProvider {
    fun createBrineTixComponent(module: BrineTixModule): BrineTixComponent
}
