/*
 * Flag holder whose isEnabled returns true on every call and stores no state.
 */
package com.jaldavo.sdk.internal

internal object ConstantTrueFlag {

    fun isEnabled(): Boolean {
        return true
    }
}
