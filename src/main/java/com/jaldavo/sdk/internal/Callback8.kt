/*
 * Declares a single dismiss action for implementers to supply.
 */
package com.jaldavo.sdk.internal

 interface Callback8 {
    fun dismiss()
}
