/*
 * Contract for objects that can be told to dismiss themselves.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

internal interface Dismissible4 {
    fun dismiss()
}
