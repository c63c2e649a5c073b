/*
 * MVP view contract for a gift screen that can dismiss itself, show a title and description with
 * ribbon and background styles, toggle loading and display a store product.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface GiftView : MvpView {
    fun dismiss2()

    fun showGiftInfo(title: String, description: String, titleRibbonType: AccentColor, bgType: BackgroundType)

    fun setLoading(isLoading: Boolean)

    fun showGiftProduct(giftProduct: StoreProduct)
}
