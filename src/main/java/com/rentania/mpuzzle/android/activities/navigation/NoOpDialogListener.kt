/*
 * Open DialogQueueListener whose three callbacks do nothing, so subclasses override only the
 * events they need.
 */
package com.rentania.mpuzzle.android.activities.navigation

open class NoOpDialogListener : DialogQueueListener {

    override fun onDialogCreated(dialogTag: String) {}

    override fun onDialogDestroyed(dialogTag: String, isActionAccepted: Boolean) {
    }

    override fun onQueueEmpty() {}
}
