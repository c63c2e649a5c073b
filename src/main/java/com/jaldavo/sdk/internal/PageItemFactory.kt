/*
 * Builds page list items from products, packages, featured entries, offers and puzzle previews,
 * mostly by wrapping each input in one item type. Only createPackItem uses collectEventManager,
 * writing a reward URI into the package before it picks an item. The companion helpers need no
 * instance.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import app.localization.PackageType
import app.localization.PackageInfo2

class PageItemFactory(
    private val imagesDownloadManager: ImagesDownloadManager,
    private val collectEventManager: CollectEventManager
) {

    companion object {
        /**
         * true maps to NavTarget.ASSEMBLED and false maps to NavTarget.MAIN.
         */
        fun resolveStatus(isCompleted: Boolean): NavTarget {
            return if (isCompleted) NavTarget.ASSEMBLED else NavTarget.MAIN
        }

        /**
         * Returns true only for id -3, and any other value, including 0, gives false.
         */
        fun isDefaultPackage(id: Long): Boolean {
            return id == -3L
        }
    }

    val limit: Int = 100

    fun createProductItem(product: StoreProduct): ConfigKey {
        return ConfigKey(ProductConfig(product))
    }

    fun createCounterItem(count: Int): PackCountSummary {
        return PackCountSummary(count)
    }

    fun createProductPreview(product: StoreProduct): PuzzleListItem2 {
        return PuzzleListItem2(product)
    }

    /**
     * Negative counts clamp to zero, so count -2 yields an empty list and count 3 yields three
     * references to the same EmptyOption value.
     */
    fun createPlaceholders(count: Int): List<EmptyOption> {
        return List(maxOf(0, count)) { EmptyOption }
    }

    fun createPromoItem(promo: ExtendedLanviTec): FooterPackElement {
        return FooterPackElement(promo)
    }

    fun createRowProduct(product: StoreProduct): DividerElement {
        return DividerElement(product)
    }

    fun createEmptyItem(): EmptyAnnotation {
        return EmptyAnnotation()
    }

    fun createLoadingItem(): LoadingItem {
        return LoadingItem
    }

    fun createPackItem(pack: PackageInfo2): PackElement {
        // The reward URI is written onto the passed package before the type check, so the change
        // stays even when this method then throws.
        pack.rewardUri = collectEventManager.getRewardUri(pack.packageId)

        return when (pack.packageType) {
            PackageType.INTERNAL,
            PackageType.EXTERNAL -> {
                val opt = pack as? ContentEvent
                // A pack that is not a ContentEvent counts as default. Only a ContentEvent whose
                // hasEventType(19) is false reaches PackItemElement, and all other packs throw.
                val isDefault = opt?.hasEventType(19) ?: true

                if (isDefault) {
                    throw RuntimeException()
                } else {
                    PackItemElement(pack)
                }
            }

            else -> {
                throw RuntimeException()
            }
        }
    }

    fun createListItem(item: Featured): ListItem? {
        return when (Featured.Kind.fromCode(item.typeCode)) {
            // A CATEGORY entry with a null category yields null, as does any kind other than
            // CATEGORY or PRODUCT.
            Featured.Kind.CATEGORY -> item.category?.let {
                MyCollectionCategoryItem(it, item)
            }

            Featured.Kind.PRODUCT -> createProductItem(item.product)
            else -> null
        }
    }

    fun createPuzzleList(puzzles: List<PreviewModel>): SinglePuzzlesElement {
        return SinglePuzzlesElement(puzzles)
    }

    fun createSpinner(): CollectionItem {
        return CollectionItem()
    }

    fun createBannerItem(): SubscribeItem {
        return SubscribeItem()
    }

    fun createOfferItem(offer: OfferModel): SubscriptionOfferElement {
        return SubscriptionOfferElement(offer)
    }

    fun createCompletedPuzzleList(puzzles: List<PreviewModel>): UserCollectionElement {
        return UserCollectionElement(
            isCompleted = true,
            isTappable = true,
            puzzles = puzzles
        )
    }
}
