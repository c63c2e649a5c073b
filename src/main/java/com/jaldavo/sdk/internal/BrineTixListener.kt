/*
 * Declares one callback, dismiss(), for implementers to provide.
 */
package com.jaldavo.sdk.internal

interface BrineTixListener {
    fun dismiss()
}
