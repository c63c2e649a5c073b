package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventDialog

/**
 * Single-method callback, usable as a lambda, receiving a collect-event dialog.
 */
fun interface EventDialogListener {
    fun onEventDialog(eventDialog: CollectEventDialog)
}
