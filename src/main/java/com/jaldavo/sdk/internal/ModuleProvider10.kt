/*
 * Single-method provider that turns a LanviTecNotifierFactory into a FragmentListener13.
 */
package com.jaldavo.sdk.internal

internal interface ModuleProvider10 {
    fun provide(module: LanviTecNotifierFactory): FragmentListener13
}
