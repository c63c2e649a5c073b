/*
 * Lambda-implementable factory turning a BelviBexDialogFactory into a FragmentReceiver.
 */
package com.jaldavo.sdk.internal

fun interface ModuleComponentFactory2 {

    fun createComponent(module: BelviBexDialogFactory): FragmentReceiver
}
