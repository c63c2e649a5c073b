/*
 * Display contract the product presenter drives: favorites and get-button state, loading and buy
 * indicators, errors and download hints.
 */
package com.rentania.mpuzzle.android.game.fragments.product

import app.puzzle.model.Product
import app.puzzleshop.ListItem

interface ProductView {
    fun initFavorites(isFavorite: Boolean)
    fun initGet(productGetType: ProductGetType, isEnabled: Boolean)
    fun showError()
    fun setLoadIndicatorVisibility(isVisible: Boolean)
    /**
     * Delivers the product, its list items and the VIP, subscription, free and downloaded flags in
     * one call.
     */
    fun initProduct(
        product: Product,
        items: List<ListItem>,
        vipAccount: Boolean,
        isSubscribe: Boolean,
        isProductFree: Boolean,
        isDownloaded: Boolean
    )

    fun showProductDownloadHint(item: ListItem)
    fun setFavoritesVisibility(isVisible: Boolean)
    fun setBuyIndicatorVisibility(isVisible: Boolean)
}
