/*
 * Decides from a puzzle's share state, true only for SHARED_OPEN or SHARED_HIDDEN. An account
 * puzzle, when present, settles the answer alone; otherwise the product picture is checked, and if
 * neither exists the result is false.
 */
package com.evrito.feature.melritec.domain

import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.showcase.ShareState

internal class IsMelriTecImpl(
    private val dataController: ShopRepository
) : IsMelriTec {

    override suspend operator fun invoke(puzzleId: Long): Boolean {
        val picture = dataController.getAccountSinglePuzzle(puzzleId)
        if (picture != null) {
            return picture.shareInfo == ShareState.SHARED_OPEN || picture.shareInfo == ShareState.SHARED_HIDDEN
        }
        // Not an account puzzle: fall back to the product picture
        return dataController.getProductPicture(puzzleId)
            ?.let { it.shareInfo == ShareState.SHARED_OPEN || it.shareInfo == ShareState.SHARED_HIDDEN } == true
    }
}
