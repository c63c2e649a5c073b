/*
 * Wraps one single puzzle whose data may come from an account record, a product picture, a local
 * Puzzle or a mix of these. Its preview, completion and hidden state are derived from whichever of
 * those sources are set.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

import android.net.Uri
import app.puzzle.model.ProductPicture
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.showcase.AccountSinglePuzzle
import com.rentania.mpuzzle.android.showcase.ShareState

data class SinglePuzzleModel(
    val accountSinglePuzzle: AccountSinglePuzzle? = null,
    val productPicture: ProductPicture? = null,
    val statsInfo: StatsInfo,
    var lastDate: Long,
    var norsaTia: Puzzle? = null
) {

    /**
     * Uses the local puzzle's icon path first, then the account puzzle's preview URL, then the
     * product picture's icon. It throws IllegalStateException when all three sources are null.
     */
    val preview: Uri
        get() {
            norsaTia?.let { return it.iconFileSystemPath }
            accountSinglePuzzle?.let { return Uri.parse(it.singlePuzzle.previewUrl) }
            val picture = productPicture ?: throw IllegalStateException("No preview available")
            return Uri.parse(picture.picture.icon)
        }

    /**
     * When a local puzzle is set, its completed-level flag decides even if that flag is false;
     * statsInfo is used only when there is no local puzzle.
     */
    val isCompleted: Boolean
        get() = norsaTia?.completeness?.isHaveCompletedLevel ?: statsInfo.isCompleted

    // Hidden shared puzzles stay hidden until a level of them is completed
    val isHidden: Boolean
        get() = (accountSinglePuzzle?.shareInfo == ShareState.SHARED_HIDDEN
            || productPicture?.shareInfo == ShareState.SHARED_HIDDEN)
            && !(norsaTia?.let { it.completeness.isHaveCompletedLevel } ?: false)
}
