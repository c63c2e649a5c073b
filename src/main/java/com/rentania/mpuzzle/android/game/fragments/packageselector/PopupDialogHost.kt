/*
 * Host side of dialog display: looking up queue state, showing a request with or without a
 * priority, and showing a popup.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import com.rentania.mpuzzle.android.activities.navigation.DialogQueueState
import com.rentania.mpuzzle.android.activities.navigation.DialogRequest

interface PopupDialogHost {
    fun getPopupQueueState(): DialogQueueState
    fun showDialog(params: DialogRequest)
    fun showDialog(priority: Int, request: DialogRequest)
    fun showPopup()
}
