/*
 * Receives close and sync-stop notifications through two argument-less callbacks.
 */
package com.jaldavo.sdk.internal

internal interface SyncListener {

    fun onClose()

    fun onSyncStop()
}
