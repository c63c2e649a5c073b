/*
 * Lists the navigation requests the packages screen can make: moving to categories, packages,
 * products, the shop and subscription screens, and showing tutorials and delete or download
 * popups. It leaves open how each one is carried out.
 */
package com.rentania.mpuzzle.android.game.fragments.packages

import app.localization.PackageInfo2
import subscription.offers.SubscriptionOffer

interface PackagesNavigator {
    fun moveCategory(categoryId: Int, search: String?)
    /**
     * The package info may be null; the implementation chooses what a null means.
     */
    fun movePackage(packageInfo: PackageInfo2?, isDeleteModeAvailable: Boolean)
    fun movePackage(packageId: Long, isDeleteModeAvailable: Boolean)
    fun moveProduct(productId: String)
    fun moveShop()
    fun moveSinglePuzzlesPackage()

    fun moveSubscription()
    fun moveSubscriptionOffer(offer: SubscriptionOffer?)
    fun showCompletedPacksTutorial()
    fun showDeletePackageDescriptionPopup(packageName: String?, packageId: Long)
    fun showDeletePackageOrPuzzles(packageName: String, packageId: Long)
    fun showDeletePackagePopup(packageId: Long)
    fun showExtendedLanviTecPopup()
    fun showNoAds()
    fun showProductDownloadDeletePopup(productCode: String)
}
