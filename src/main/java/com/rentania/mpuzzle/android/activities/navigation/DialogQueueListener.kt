/*
 * Callbacks for tagged dialogs being created or destroyed (with acceptance), and the queue
 * emptying.
 */
package com.rentania.mpuzzle.android.activities.navigation

interface DialogQueueListener {
    fun onQueueEmpty()
    fun onDialogCreated(dialogTag: String)
    fun onDialogDestroyed(dialogTag: String, isActionAccepted: Boolean)
}
