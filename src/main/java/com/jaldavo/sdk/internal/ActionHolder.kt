package com.jaldavo.sdk.internal

sealed class ActionHolder {
    open var callback: ((ActionHolder) -> Unit)? = null
    abstract fun DrawScope.apply()

    /**
     * Passes this holder itself to the callback, and does nothing when no callback is set.
     */
    fun invokeCallback() {
        callback?.invoke(this)
    }
}
