/*
 * A single-method contract that turns a ModuleInput into a TransformedModule.
 */
package com.jaldavo.sdk.internal

interface ModuleTransformer {

    fun transform(module: ModuleInput): TransformedModule
}
