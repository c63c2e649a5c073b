/*
 * Declares the contract that builds the shop's list content. Each create method turns products,
 * offers, features or state flags into an ordered List<ShopItem> for one shop screen: the main
 * shop, search, a category, favorites, purchases, gifts or promo codes. The main shop and category
 * builders are suspend functions, so they must be called from a coroutine; the other builders
 * return synchronously. Activation is exposed in two forms: an immediate answer from isActive()
 * and an RxJava Single from checkActivation().
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import io.reactivex.Single
import app.catalog.FeaturedItem
import app.localization.PackageInfo2
import app.puzzle.model.Gradient
import app.puzzle.model.Offer
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.game.fragments.shop.SearchStatus
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryType
import com.rentania.mpuzzle.android.puzzle.PreviewModel

interface ShopListModelFactory {

    fun isActive(): Boolean

    fun checkActivation(): Single<Boolean>

    suspend fun createShopModels(
        itemsInRow: Int,
        topPackProducts: List<Product>,
        shopProducts: List<Product>,
        features: List<FeaturedItem>,
        categories: List<Offer>,
        shuffleBanners: Boolean,
        toppackFirst: Boolean,
        hasGifts: Boolean,
    ): List<ShopItem>

    fun createSearchModels(
        products: List<Product>,
        isEmpty: Boolean,
    ): List<ShopItem>

    suspend fun createCategoryModels(
        type: ShopCategoryType,
        id: Int,
        products: List<Product>,
        image: String,
        name: String,
        description: String?,
        icon: String?,
        bannerGradient: Gradient?,
        needShare: Boolean,
        needCharitySubscriptionBanner: Boolean,
    ): List<ShopItem>

    fun createFavoritesModels(products: List<Product>, image: String?): List<ShopItem>

    fun createPurchasedModels(
        needRestorePurchases: Boolean,
        downloaded: List<Product>,
        purchased: List<Product>,
        assetProducts: List<PackageInfo2>,
        notInstalledAssetPacks: List<String>,
        subscribeActive: Boolean,
        haveSinglePuzzlesForRestore: Boolean,
        singlePuzzlesForPreview: List<PreviewModel>,
    ): List<ShopItem>

    fun createGiftsModels(
        products: List<Product>,
        installedCodes: List<String>,
        image: String?,
    ): List<ShopItem>

    fun createPromoCodeModels(products: List<Product>, promoCodeState: SearchStatus): List<ShopItem>

    /**
     * Takes an item list that was already built and returns it in a new order; the ordering rule
     * is left to the implementation.
     */
    fun sortPurchasedModels(list: List<ShopItem>): List<ShopItem>
}
