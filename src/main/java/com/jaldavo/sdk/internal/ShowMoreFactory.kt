/*
 * Builds the "show more" shop item for a shop block. It maps the block's content source to an
 * analytics section, then packs the navigation arguments and tracking parameters around the block
 * id. Finally it wraps both in a category-block navigation action.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.shop.category.navigation.BlockNavArgs
import com.rentania.mpuzzle.android.game.fragments.shop.category.navigation.ShopNavigationAction

class ShowMoreFactory : CoverDialogFactory {

    override fun createCoverDialog(
        block: ShopBlock<ShopBlockData>,
        isShowProductCustomCover: Boolean,
    ): ShopItem {
        val section = AnalyticsMapper.mapSection(block.contentSource)

        // A missing content source gives an empty analytics block name, not null.
        val args = BlockNavArgs.ShopBlockNavArgs(
            blockId = block.id,
            name = block.name,
            isShowProductCustomCover = isShowProductCustomCover,
            ga = BlockNavArgs.Analytics(
                blockId = block.id,
                blockName = block.contentSource?.name.orEmpty(),
                section = section,
            ),
        )
        // The block's action value is reported as the shop item id.
        val params = ActionAnalyticsParams2(
            section = section,
            blockId = block.id,
            shopItemId = block.action,
        )

        return ShopItem.createShowMore(
            ShopNavigationAction.CategoryBlockAction(
                args = args,
                analyticsTrackParams = params,
            )
        )
    }
}
