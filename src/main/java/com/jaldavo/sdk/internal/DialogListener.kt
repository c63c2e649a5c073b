package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.presentation.finish.FinishAction

internal interface DialogListener {
    /**
     * Called with the dialog's result once it closes.
     */
    fun onDialogClosed(dialog: FinishAction)
}
