package com.rentania.mpuzzle.android.game.fragments.packageselector

import dialog.DialogRequest

/**
 * The priority travels with the request to whoever queues it.
 */
data class HomePopupModel(
    val priority: Int,
    val dialogTransactionParams: DialogRequest,
)
