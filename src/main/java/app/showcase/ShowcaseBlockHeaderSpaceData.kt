/*
 * Describes a spacer row under a block header, which carries no navigation and passes
 * ShowcaseNavigationActionEmpty to the base class.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction
import com.rentania.mpuzzle.android.showcase.BlockType

data class ShowcaseBlockHeaderSpaceData(val blockId: Long, val type: BlockType) :
    ShowcaseItemData(ShowcaseNavigationAction.ShowcaseNavigationActionEmpty()) {

    override fun type(): ShowcaseItemType = ShowcaseItemType.BLOCK_HEADER_SPACE

    /**
     * Identity rests on blockId, and type is not compared.
     */
    override fun areItemsTheSame(other: ShowcaseItemData): Boolean =
        other is ShowcaseBlockHeaderSpaceData && other.blockId == blockId
}
