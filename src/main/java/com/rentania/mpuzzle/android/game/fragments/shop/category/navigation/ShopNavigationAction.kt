/*
 * A closed set of shop navigation actions, each carrying optional analytics parameters. Because
 * the interface is sealed, a `when` over it can be exhaustive.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category.navigation

import com.jaldavo.sdk.internal.ActionAnalyticsParams2

sealed interface ShopNavigationAction {
    val analytics: ActionAnalyticsParams2?

    data class GenericAction(
        override val analytics: ActionAnalyticsParams2?
    ) : ShopNavigationAction {
        // Replaces the data-class default so that log output carries a prefixed name identifying
        // the action type.
        override fun toString(): String = "ShopNavigationActionGeneric(analytics=$analytics)"
    }

    /**
     * Carries the full block arguments needed to open a category block.
     */
    data class CategoryBlockAction(
        val data: BlockNavArgs.ShopBlockNavArgs,
        override val analytics: ActionAnalyticsParams2?
    ) : ShopNavigationAction {
        override fun toString(): String = "ShopNavigationActionCategoryBlock(data=$data, analytics=$analytics)"
    }

    /**
     * Carries only the block id and the custom-cover flag, not full navigation arguments.
     */
    data class ProductAction(
        val blockId: Long,
        val isCustomCoverShown: Boolean,
        override val analytics: ActionAnalyticsParams2?
    ) : ShopNavigationAction {
        override fun toString(): String =
            "ShopNavigationActionProduct(blockId=$blockId, isCustomCoverShown=$isCustomCoverShown, analytics=$analytics)"
    }
}
