/*
 * Open, do-nothing dialog result handler, so subclasses override only what they need.
 */
package com.jaldavo.sdk.internal

internal open class DialogCallbackAdapter : DialogCallback2 {
    override fun onDialogResult(dialogTag: String, isActionAccepted: Boolean) {}
}
