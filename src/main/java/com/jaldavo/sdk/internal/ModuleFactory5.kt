/*
 * Declares one call that turns a Module into a BoostDialogListener.
 */
package com.jaldavo.sdk.internal

interface ModuleFactory5 {
    fun createModule(module: Module): BoostDialogListener
}
