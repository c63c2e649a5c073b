/*
 * Single-method functional interface that maps an SdkModule to a ModuleComponent, so a lambda can
 * act as the provider.
 */
package com.jaldavo.sdk.internal

internal fun interface ModuleProvider6 {
    fun provide(module: SdkModule): ModuleComponent
}
