/*
 * Receives a GiftMessageFragment dialog through a single callback.
 */
package com.jaldavo.sdk.internal

interface DialogListener3 {
    fun onDialog(dialog: GiftMessageFragment)
}
