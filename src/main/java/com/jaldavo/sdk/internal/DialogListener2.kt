/*
 * Callback that receives the achievement notification dialog on a dialog event.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

interface DialogListener2 {
    fun onDialogEvent(dialog: AchievementNotificationDialog)
}
