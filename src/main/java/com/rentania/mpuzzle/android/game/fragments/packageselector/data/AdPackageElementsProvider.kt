/*
 * Builds ad list items from featured entries for the my-collection target. Each read of adElements
 * produces a new list. The list is empty while no internet connection is reported; otherwise it
 * holds one ad element per featured entry whose category or product resolves to a non-empty
 * product list and for which the factory returns an element.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.data

import app.catalog.FeaturedItem.FeatureType
import app.device.NetworkUtils
import app.dto.FeaturedTarget
import app.packages.elements.ListItem
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig

class AdPackageElementsProvider(
    val behaviourManager: BehaviourConfig,
    val dataController: ShopRepository,
    val packageElementsFactory: PackageElementFactory
) : AdElementsSource {

    override val adElements: List<ListItem>
        get() {
            val elements = mutableListOf<ListItem>()
                if (NetworkUtils.isInternetAvailable()) {
                    elements.addAll(createAdElements())
                }
                return elements
        }

    private fun createAdElements(): List<ListItem> =
        mutableListOf<ListItem>().apply {
        // CATEGORY entries look up by categoryId, falling back to 0 when absent. PRODUCT entries
        // need a productCode, or !! throws NullPointerException. Any other type yields null and is
        // skipped.
        dataController.getFeatured(FeaturedTarget.MY_COLLECTION).forEach { item ->
            val products = when (FeatureType.getTypeByName(item.type)) {
                FeatureType.CATEGORY -> dataController.getMyCollectionFeaturedProducts(item.categoryId ?: 0L)
                FeatureType.PRODUCT -> dataController.getMyCollectionFeaturedProducts(item.productCode!!)
                else -> null
            }

            if (!products.isNullOrEmpty()) {
                packageElementsFactory.createAdPackagesElement(item)?.also { add(it) }
            }
            }
        }
}
