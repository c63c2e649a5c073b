/*
 * Callback that receives the finish action when a dialog closes.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.beldavex.presentation.finish.FinishAction

interface DialogListener {
    fun onDialogClosed(dialog: FinishAction)
}
