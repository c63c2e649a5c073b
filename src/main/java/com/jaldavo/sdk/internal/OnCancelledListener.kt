/*
 * Single-method callback that receives a boolean cancellation flag and can be written as a lambda.
 */
package com.jaldavo.sdk.internal

internal fun interface OnCancelledListener {
    fun onCancelled(isCancel: Boolean)
}
