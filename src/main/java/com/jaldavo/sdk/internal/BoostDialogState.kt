/*
 * Serializable snapshot of boost items, in-progress purchase, and close flag.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class BoostDialogState(
    val boostList: List<BoostItem>,
    var purchaseInProgress: BoostItem?,
    val dialogCloseScheduled: Boolean,
) : Serializable
