/*
 * Declares building a list item from a shop block and a custom-cover flag.
 */
package com.jaldavo.sdk.internal

internal interface CoverDialogFactory {
    fun createCoverDialog(block: ShopBlock<ShopBlockItem>, isShowProductCustomCover: Boolean)
            : ShopListItem
}
