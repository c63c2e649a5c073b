/*
 * A presenter bound to a ReadyListener that can also be asked to reload.
 */
package com.jaldavo.sdk.internal

internal interface AsyncDataView : Presenter<ReadyListener> {
    fun reload()
}
