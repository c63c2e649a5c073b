package com.jaldavo.sdk.internal

/**
 * Single-method callback that receives an AchievementNotificationDialog.
 */
interface DialogListener2 {
    fun onDialogEvent(dialog: AchievementNotificationDialog)
}
