/*
 * Describes a puzzles block header with its name, block type, visual style and navigation action,
 * and reports PUZZLES_BLOCK_HEADER whatever its style.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction
import com.rentania.mpuzzle.android.showcase.BlockType

data class ShowcaseBlockHeaderData(
    val name: String,
    val type: BlockType,
    val showCaseBlockStyle: ShowcaseBlockStyle,
    override val navigationAction: ShowcaseNavigationAction,
) : ShowcaseItemData(navigationAction) {

    override fun type(): ShowcaseItemType = ShowcaseItemType.PUZZLES_BLOCK_HEADER

    /**
     * Only the name decides identity, and type and style are not compared.
     */
    override fun areItemsTheSame(other: ShowcaseItemData): Boolean = other is ShowcaseBlockHeaderData &&
            other.name == name

}
