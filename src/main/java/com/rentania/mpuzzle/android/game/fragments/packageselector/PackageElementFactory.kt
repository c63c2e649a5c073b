/*
 * Builds the elements that the package selector list shows by wrapping products, featured items,
 * packages, promos, offers and puzzle previews into their matching element types. Before a package
 * is wrapped it takes a collect-event mark from the CollectEventManager. createPackagesElements
 * runs every pack through createPackageElement, so the type rules there decide whether the whole
 * list can be built. The remaining methods are thin constructors that keep no per-call state.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import app.catalog.FeaturedItem
import app.catalog.FeaturedItem.FeatureType
import app.download.ImageDownloader
import app.localization.PackageInfo2
import app.localization.PackageType
import app.localization.ShopPackage
import app.packages.elements.AlbumItem
import app.packages.elements.CategoryElement
import app.packages.elements.LanviTecItem
import app.packages.elements.FilePackageItem
import app.packages.elements.ListItem as ListElement
import app.packages.elements.NavigationToShopElement
import app.packages.elements.PackCountElement
import app.packages.elements.PackageItem
import app.packages.elements.PlaceholderElement
import app.packages.elements.ProgressProductItem
import app.packages.elements.ProductItem
import app.packages.elements.SaleItem
import app.packages.elements.SimpleProductItem
import app.packages.elements.SinglePuzzlesElement
import app.packages.elements.SpacerElement
import app.packages.elements.StartedPackElement
import app.packages.elements.SubscriptionOfferElement
import app.puzzle.model.Product
import app.puzzle.model.ProductBrief
import app.puzzle.model.PromoItem
import app.packages.elements.UserCollectionElement
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType
import com.rentania.mpuzzle.android.puzzle.PreviewModel
import subscription.offers.SubscriptionOffer

class PackageElementFactory(private val imagesDownloadManager: ImageDownloader,
                            private val collectEventManager: CollectEventManager) {
    val completedFolderMinItems = 100

    fun createAdPackagesElement(product: Product) =
            ProductItem(ProductBrief(product))

    fun createUserCollectionElement(puzzles: List<PreviewModel>) =
            UserCollectionElement(true, true, puzzles)

    fun createLoadingBottomElement(): SpacerElement {
        return SpacerElement()
    }

    fun createExtendedPromoElement(extendedPromo: PromoItem) = LanviTecItem(extendedPromo)

    /**
     * Writes collectEventMark onto the pack it is given before it picks the element type, so the
     * caller's PackageInfo2 is changed as a side effect even when the method then throws.
     */
    fun createPackageElement(pack: PackageInfo2): PackageItem {
        pack.collectEventMark = collectEventManager.getMarkByPackageId(pack.packageId)
        return when (pack.type) {
            // USER packages give an album item, and INTERNAL or EXTERNAL ShopPackages outside
            // category 19 a file item. Every other input throws.
            PackageType.USER -> AlbumItem(pack)
            PackageType.INTERNAL,
            PackageType.EXTERNAL -> {
                // only shop packages outside category 19 are supported
                if (pack is ShopPackage) {
                    if (pack.isCategory(19))
                        throw RuntimeException()
                    else FilePackageItem(pack)
                } else {
                    throw RuntimeException()
                }
            }
            else -> throw RuntimeException()
        }
    }

    fun createNavigationToShopElement() = NavigationToShopElement

    /**
     * Fills the list with count references to the same PlaceholderElement value, so a count of 3
     * gives three equal entries. A count of zero or less gives an empty list, because the range 0
     * until count is then empty.
     */
    fun createEmptyElements(count: Int): MutableList<PlaceholderElement> {
        val items = mutableListOf<PlaceholderElement>()
        (0 until count).mapTo(items) {
            PlaceholderElement
        }
        return items
    }

    fun createSubscribeElement(): SaleItem {
        return SaleItem()
    }

    fun createDownloadElement(product: Product): ProgressProductItem {
        return ProgressProductItem(product)
    }

    fun createFailedDownloadElement(product: Product): SimpleProductItem {
        return SimpleProductItem(product)
    }

    /**
     * Returns a ProductItem for PRODUCT features and a CategoryElement for CATEGORY features. Any
     * other feature type gives null.
     */
    fun createAdPackagesElement(item: FeaturedItem): ListElement? {
        return when (FeatureType.getTypeByName(item.type)) {
            FeatureType.PRODUCT -> {
                // The !! throws a NullPointerException when a PRODUCT feature has no product,
                // whereas a CATEGORY feature with no category returns null instead of throwing.
                createAdPackagesElement(item.product!!)
            }
            FeatureType.CATEGORY -> {
                if (item.category != null) {
                    CategoryElement(item.category!!, item)
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }
    }

    fun createStartedPuzzlesCollectionElement(): StartedPackElement {
        return StartedPackElement()
    }

    fun createAssembledCollectionElement(count: Int): PackCountElement {
        return PackCountElement(count)
    }

    /**
     * Builds one PackageItem per pack, but only packs that are neither USER nor completed reach
     * the returned list, and they keep their input order. Because createPackageElement throws on
     * unsupported types, one such pack stops the whole call.
     */
    fun createPackagesElements(packs: List<PackageInfo2>, collectEventManager: CollectEventManager): MutableList<ListElement> {
        val packages = mutableListOf<ListElement>()
        val uniqueCollection = mutableListOf<PackageItem>()
        val completedPackages = mutableListOf<PackageItem>()

        packs.forEach { pack ->
            pack.collectEventMark = collectEventManager.getMarkByPackageId(pack.packageId)
            val packElement = createPackageElement(pack)
            if (pack.type == PackageType.USER) {
                uniqueCollection.add(packElement)
            } else {
                if (pack.isCompleted) {
                    completedPackages.add(packElement)
                } else {
                    packages.add(packElement)
                }
            }
        }
        return packages
    }

    fun createSubscriptionOfferElement(subscriptionOffer: SubscriptionOffer) =
            SubscriptionOfferElement(subscriptionOffer)

    fun createSinglePuzzlesElement(puzzles: List<PreviewModel>): SinglePuzzlesElement {
        return SinglePuzzlesElement(puzzles)
    }

    companion object {
        /**
         * True only for the id -3L. Every other id returns false.
         */
        fun isUserPackage(packageId: Long) = packageId == -3L

        /**
         * A completed package maps to ASSEMBLED and any other package maps to MAIN.
         */
        fun getCollectionType(isCompletedPackage: Boolean): PackagesCollectionType {
            return if (isCompletedPackage) PackagesCollectionType.ASSEMBLED else PackagesCollectionType.MAIN
        }
    }
}
