/*
 * Serializable snapshot the boosters dialog saves in its bundle and restores on recreation.
 */
package app.syvoria.dialog

import java.io.Serializable

data class BoostDialogState(
    val boostList: MutableList<BoostItem>,
    var purchaseInProgress: BoostItem?,
    var dialogCloseScheduled: Boolean,
) : Serializable
