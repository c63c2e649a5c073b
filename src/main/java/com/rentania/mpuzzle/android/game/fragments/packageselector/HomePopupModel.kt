/*
 * Pairs a dialog request with an integer priority.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import com.rentania.mpuzzle.android.activities.navigation.DialogRequest

data class HomePopupModel(
    val priority: Int,
    val dialogTransactionParams: DialogRequest,
)
