/*
 * Sealed drawing actions run in a DrawScope, passing themselves to an optional callback.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.drawscope.DrawScope

sealed class ActionHolder {
    open var callback: ((ActionHolder) -> Unit)? = null
    abstract fun DrawScope.apply()

    fun invokeCallback() {
        callback?.invoke(this)
    }
}
