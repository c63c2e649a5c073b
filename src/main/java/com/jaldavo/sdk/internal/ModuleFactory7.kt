/*
 * Single-method factory that creates a FragmentListener18 from a ShopDependencyFactory.
 */
package com.jaldavo.sdk.internal

fun interface ModuleFactory7 {
    fun create(module: ShopDependencyFactory): FragmentListener18
}
