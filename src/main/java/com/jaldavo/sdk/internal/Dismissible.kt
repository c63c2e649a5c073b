/*
 * Declares an HS0 subtype with a single dismissal callback.
 */
package com.jaldavo.sdk.internal

interface Dismissible : HS0 {

    fun onDismiss()

}
