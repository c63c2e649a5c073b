/*
 * Declares turning an AutoShowModuleFactory into a FragmentListener4.
 */
package com.jaldavo.sdk.internal

interface ModuleTransformer2 {
    fun transform(module: AutoShowModuleFactory): FragmentListener4
}
