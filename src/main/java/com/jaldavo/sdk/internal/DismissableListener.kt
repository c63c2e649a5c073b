/*
 * Presenter for a PackageView that also receives requests to close.
 */
package com.jaldavo.sdk.internal

internal interface DismissableListener : Presenter<PackageView> {
    fun onCloseRequested()
}
