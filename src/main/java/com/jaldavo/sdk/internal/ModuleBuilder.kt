/*
 * Declares one conversion from a ProductInfoFactory to a FragmentAttachListener4.
 */
package com.jaldavo.sdk.internal

interface ModuleBuilder {
    fun buildModule(module: ProductInfoFactory): FragmentAttachListener4
}
