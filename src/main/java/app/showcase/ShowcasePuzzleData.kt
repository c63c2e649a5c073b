/*
 * Showcase entry for a single puzzle inside a block, carrying preview, progress, completion and
 * price-badge flags.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction
import com.rentania.mpuzzle.android.showcase.SinglePuzzle

data class ShowcasePuzzleData(
    val blockId: Long,
    val puzzle : SinglePuzzle,
    val norsaTiaId: Long?,
    val previewUrl: String,
    val progress: Int,
    val isHaveCompleted: Boolean,
    val needPriceBadge: Boolean,
    override val navigationAction: ShowcaseNavigationAction
) : ShowcaseItemData(navigationAction), HasCompletedLevel {

    override fun type()= ShowcaseItemType.PUZZLE

    /**
     * Identity needs both puzzle code and block id, so one puzzle shown in two blocks yields two
     * separate items.
     */
    override fun areItemsTheSame(other: ShowcaseItemData): Boolean {
        return other is ShowcasePuzzleData
                && this.puzzle.code == other.puzzle.code
                && this.blockId == other.blockId
    }

    /**
     * Returns the isHaveCompleted flag for HasCompletedLevel callers.
     */
    override fun isHaveCompletedLevel(): Boolean {
        return isHaveCompleted
    }
}
