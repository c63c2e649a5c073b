/*
 * Contract for a view tied to AlreTecView that shows named dialogs, dismisses them and resets.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.alretec.AlreTecView
import com.rentania.mpuzzle.android.game.fragments.MvpView

interface DialogView : MvpView<AlreTecView> {
    fun showDialog(dialogName: String, continued: Boolean)

    fun dismiss()

    fun reset()
}
