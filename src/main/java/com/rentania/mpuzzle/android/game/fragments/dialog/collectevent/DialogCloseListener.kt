/*
 * Callback for reporting a dialog close, with a nullable name and a continued flag.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

public interface DialogCloseListener {
    public fun sendDialogCloseEvent(dialogName: String?, continued: Boolean)
}
