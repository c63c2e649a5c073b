/*
 * Both actions dismiss the fragment; openPackage then navigates to the given package through
 * DailyRouter, so the dialog is already closing when navigation starts.
 */
package com.jaldavo.sdk.internal

import app.daily.navigation.DailyRouter

class DailyDialogActions(
    private val fragment: BaseDialogFragment,
    private val dailyRouter: DailyRouter
) : DailyDialogCallbacks {

    override fun dismissDialog() {
        fragment.dismiss()
    }

    override fun openPackage(packageId: String) {
        fragment.dismiss()
        dailyRouter.navigateToPackage(packageId)
    }
}
