/*
 * Extends the shared shop list view with category-screen UI: a background pattern and gradient
 * (each optionally animated), a search field and a hint for a locked product.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.category

import app.puzzle.model.Gradient
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListBaseView

interface CategoryView2 : ShopListBaseView {
    fun setupBgPattern(pattern: String?, withAnimation: Boolean)

    fun setupBgColor(bgGradient: Gradient?, withAnimation: Boolean)

    fun showSearch(searchText: String?)

    fun showProductLockHint(item: ShopItem, message: String)
}
