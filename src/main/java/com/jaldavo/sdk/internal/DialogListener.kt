package com.jaldavo.sdk.internal

internal interface DialogListener {
    /**
     * Called with the dialog's result once it closes.
     */
    fun onDialogClosed(dialog: DialogResult)
}
