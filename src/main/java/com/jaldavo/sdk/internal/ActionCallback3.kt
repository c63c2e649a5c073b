/*
 * Callback with separate notifications for completion and for cancellation.
 */
package com.jaldavo.sdk.internal

interface ActionCallback3 {
    fun onComplete()

    fun onCancel()
}
