/*
 * Single-method interface, usable as a lambda, that builds an SdkFeature from an SdkModule.
 */
package com.jaldavo.sdk.internal

fun interface ModuleFactory13 {
    fun createFeature(module: SdkModule): SdkFeature
}
