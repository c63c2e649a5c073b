package com.jaldavo.sdk.internal

/**
 * Being a fun interface, it lets a Kotlin lambda be passed wherever a listener is expected.
 */
fun interface EventDialogListener {
    fun onEventDialog(eventDialog: CollectEventDialog)
}
