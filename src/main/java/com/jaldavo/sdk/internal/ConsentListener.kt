/*
 * Callback for changes to consent acceptance and to the enabled flag.
 */
package com.jaldavo.sdk.internal

interface ConsentListener {
    fun onAcceptanceChanged(isAccepted: Boolean)
    fun onEnabledChanged(enabled: Boolean)
}
