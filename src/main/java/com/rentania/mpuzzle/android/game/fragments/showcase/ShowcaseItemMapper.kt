/*
 * Converts showcase domain objects into the UI data models that the showcase list renders. Each
 * mapper is stateless and works on its own. Content items become category or product ad cards, and
 * collection elements become my-collection rows. Promo banners become package, category or
 * plain-link banners, while puzzles, social puzzles and single puzzles become tiles with progress
 * and a navigation action. The analytics section type and action label are fixed inside each
 * mapper, not passed in. The content and collection mappers throw on unsupported input instead of
 * returning null.
 */
package com.rentania.mpuzzle.android.game.fragments.showcase

import analytics2.ActionAnalyticsParams
import analytics2.ShowcaseNavigationAction
import app.packages.elements.ListItem
import app.packages.elements.PackCountElement
import app.packages.elements.PackageItem
import app.packages.elements.ProgressProductItem
import app.packages.elements.SimpleProductItem
import app.packages.elements.SinglePuzzlesElement
import app.packages.elements.StartedPackElement
import app.packages.elements.UserCollectionElement
import app.promo.banner.CategoryPromoBannerData
import app.promo.banner.PackagePromoBannerData
import app.promo.banner.PromoBannerData
import app.promo.banner.PromoBannerItem
import app.showcase.ShowcaseAdsCategoryData
import app.showcase.ShowcaseAdsProductData
import app.showcase.ShowcaseItemData
import app.showcase.ShowcasePuzzleData
import app.showcase.ShowcaseNorsaTiaData
import app.showcase.ShowcasePuzzleSocialData
import app.showcase.ShowcaseSectionType
import com.rentania.mpuzzle.android.PuzzleSocial
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.showcase.Block
import com.rentania.mpuzzle.android.showcase.ContentBanner
import com.rentania.mpuzzle.android.showcase.ContentItemFull
import com.rentania.mpuzzle.android.showcase.PurchaseType
import com.rentania.mpuzzle.android.showcase.ShowcasePackagesCategoriesUnsupportedException
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import showcase.collection.MyCollectionAssembledItem
import showcase.collection.MyCollectionCreatedItem
import showcase.collection.MyCollectionPackageDownloadFailedItem
import showcase.collection.MyCollectionPackageDownloadItem
import showcase.collection.MyCollectionPackageItem
import showcase.collection.MyCollectionSinglePuzzlesItem
import showcase.collection.MyCollectionStartedItem

object ShowcaseItemMapper {

    /**
     * A category wins over a product when both are set. When neither is set,
     * ShowcasePackagesCategoriesUnsupportedException is thrown, so such items must be filtered or
     * the exception caught.
     */
    @JvmStatic
    fun mapContentBlockItem(
        item: ContentItemFull,
        navigationAction: ShowcaseNavigationAction,
        isVip: Boolean
    ): ShowcaseItemData = when {
        item.category != null -> item.category.run {
            ShowcaseAdsCategoryData(
                blockId = item.blockId,
                categoryId = id.toLong(),
                previewUrl = previewUrl,
                iconUrl = iconUrl,
                navigationAction = navigationAction
            )
        }

        // The shop badge is shown only to non-VIP users. The given navigationAction is passed
        // through unchanged for both card types.
        item.product != null -> item.product.run {
            ShowcaseAdsProductData(
                blockId = item.blockId,
                productId = id.toLong(),
                productCode = code,
                name = name,
                imageUrl = bigIconUrl,
                isNeedShowShopBadge = !isVip,
                navigationAction = navigationAction
            )
        }

        else -> throw ShowcasePackagesCategoriesUnsupportedException()
    }

    /**
     * Branches are checked from top to bottom and the first matching type wins. Any other ListItem
     * subtype throws a RuntimeException that names the element.
     */
    @JvmStatic
    fun mapMyCollectionItem(contentItem: ListItem): ShowcaseItemData {
        return when (contentItem) {
            is StartedPackElement -> MyCollectionStartedItem(contentItem)
            is UserCollectionElement -> MyCollectionCreatedItem(contentItem)
            is PackageItem -> MyCollectionPackageItem(contentItem)
            is PackCountElement -> MyCollectionAssembledItem(contentItem)
            is SinglePuzzlesElement -> MyCollectionSinglePuzzlesItem(contentItem)
            is ProgressProductItem -> MyCollectionPackageDownloadItem(contentItem)
            is SimpleProductItem -> MyCollectionPackageDownloadFailedItem(contentItem)
            else -> throw RuntimeException("invalid element type in showcase my collection $contentItem")
        }
    }

    /**
     * Produces exactly one banner per input, in input order. A product takes precedence over a
     * category, and with neither a plain link banner is built. A missing link becomes an empty
     * string in both the banner and its navigation action.
     */
    @JvmStatic
    fun mapPromoBlockItem(blockId: Long, contentItems: List<ContentBanner>): List<PromoBannerItem> {
        val result = mutableListOf<PromoBannerItem>()
        contentItems.forEach {
            val product = it.product
            val category = it.category

            when {
                product != null -> {
                    // The analytics action label records which branch built the banner: Pack,
                    // Category or Other.
                    val navigationAction =
                        ShowcaseNavigationAction.ShowcaseNavigationActionProduct(
                            product.id.toLong(), product.code,
                            ActionAnalyticsParams(
                                analyticBlockType = ShowcaseSectionType.ShowcasePromo,
                                blockId = blockId,
                                action = "Pack"
                            )
                        )

                    result.add(
                        PackagePromoBannerData(
                            id = it.id,
                            type = it.type,
                            link = it.link.orEmpty(),
                            bannerImageUrl = it.imageUrl,
                            productId = product.id.toLong(),
                            puzzlesCount = product.pictureCount,
                            packageName = product.name,
                            packageImageUrl = product.bigIconUrl,
                            navigationAction = navigationAction
                        )
                    )
                }
                category != null -> {
                    val navigationAction =
                        ShowcaseNavigationAction.ShowcaseNavigationActionCategory(
                            category.id.toLong(),
                            ActionAnalyticsParams(
                                analyticBlockType = ShowcaseSectionType.ShowcasePromo,
                                blockId = blockId,
                                action = "Category"
                            )
                        )
                    result.add(
                        CategoryPromoBannerData(
                            id = it.id,
                            type = it.type,
                            link = it.link.orEmpty(),
                            bannerImageUrl = it.imageUrl,
                            categoryId = category.id.toLong(),
                            navigationAction = navigationAction
                        )
                    )
                }
                else -> {
                    // Only this branch also copies the link into the analytics params.
                    val navigationAction =
                        ShowcaseNavigationAction.ShowcaseNavigationActionLink(
                            link = it.link.orEmpty(),
                            ActionAnalyticsParams(
                                analyticBlockType = ShowcaseSectionType.ShowcasePromo,
                                blockId = blockId,
                                action = "Other",
                                link = it.link.orEmpty()
                            )
                        )

                    result.add(
                        PromoBannerData(
                            id = it.id,
                            type = it.type,
                            link = it.link.orEmpty(),
                            bannerImageUrl = it.imageUrl,
                            navigationAction = navigationAction
                        )
                    )
                }
            }
        }
        return result
    }


    /**
     * Builds a puzzle tile. A puzzle with no last progress info counts as not in progress, with
     * progress 0.
     */
    @JvmStatic
    fun mapNorsaTiaForUI(
        puzzle: Puzzle,
        navigationAction: ShowcaseNavigationAction
    ): ShowcaseNorsaTiaData {
        val inProgress = puzzle.completeness.lastProgressInfo?.completeness?.isInProgress ?: false
        // When needHidePreview() is true, the unlocked icon is shown instead of the file-system
        // preview.
        val previewUrl = if (puzzle.needHidePreview()) {
            puzzle.unlockedIcon
        } else {
            puzzle.iconFileSystemPath
        }

        return ShowcaseNorsaTiaData(
            id = puzzle.id,
            previewUrl = previewUrl,
            progress = puzzle.completeness.lastProgressInfo?.completeness?.progress ?: 0,
            isInProgress = inProgress,
            isHaveCompleted = puzzle.completeness.isHaveCompletedLevel,
            navigationAction = navigationAction
        )
    }

    /**
     * Social tiles always report block id 0 to analytics. A missing soPuzzle gives isCompleted
     * false and is passed on as null in the navigation action.
     */
    @JvmStatic
    fun mapSocialItem(puzzleSocial: PuzzleSocial): ShowcasePuzzleSocialData {
        return ShowcasePuzzleSocialData(
            index = puzzleSocial.index,
            puzzleId = puzzleSocial.puzzleId,
            puzzleImage = puzzleSocial.puzzleImage,
            isNew = puzzleSocial.isNew,
            isCompleted = puzzleSocial.soPuzzle?.completeness?.isHaveCompletedLevel ?: false,
            navigationAction = ShowcaseNavigationAction.ShowcaseNavigationActionSocialPuzzle(
                soPuzzle = puzzleSocial.soPuzzle,
                ActionAnalyticsParams(
                    analyticBlockType = ShowcaseSectionType.ShowcaseSocial,
                    blockId = 0L,
                    action = "PackPuzzleStart"
                )
            )
        )
    }


    /**
     * Builds a single-puzzle tile for one block. With no norsaTia, progress is 0, the puzzle is
     * neither in progress nor completed, and the preview falls back to the puzzle's own
     * previewUrl.
     */
    fun mapSinglePuzzleItem(
        singlePuzzle: SinglePuzzle,
        norsaTia: Puzzle?,
        block: Block<SinglePuzzle>,
        isVip: Boolean
    ): ShowcaseItemData {

        // The purchase type is hidden for VIP users, or for a known puzzle with unlockType 2 or in
        // progress. With no norsaTia, only VIP hides it.
        val hidePurchaseType = if (isVip || norsaTia != null && (
                norsaTia.unlockType == 2 || norsaTia.completeness.isInProgress)
        ) {
            true
        } else false

        val progress = norsaTia?.completeness?.lastProgressInfo?.completeness?.progress ?: 0
        val inProgress = norsaTia?.completeness?.isInProgress ?: false
        val completed = norsaTia?.completeness?.isHaveCompletedLevel ?: false
        // In a preinstalled block, a free puzzle never gets the price badge: preinstalled, not in
        // progress and free gives false. Outside preinstalled blocks, every puzzle that is not in
        // progress gets the badge, whether free or not.
        val needTapToBuy = if (block.isPreinstalled) !inProgress && !singlePuzzle.purchaseType.isFree else !inProgress
        // Only the displayed copy loses its purchase type; the navigation action below still
        // receives the unmodified singlePuzzle.
        val updateSinglePuzzle = singlePuzzle.copy(purchaseType = if (hidePurchaseType) PurchaseType.UNDEFINED else singlePuzzle.purchaseType)

        // When norsaTia is present, its file-system icon is used as the preview in place of the
        // puzzle's previewUrl.
        return ShowcasePuzzleData(
            blockId = block.id,
            puzzle = updateSinglePuzzle,
            norsaTiaId = norsaTia?.id,
            previewUrl = norsaTia?.iconFileSystemPath?.toString() ?: updateSinglePuzzle.previewUrl,
            progress = progress,
            isHaveCompleted = completed,
            needPriceBadge = needTapToBuy,
            navigationAction = ShowcaseNavigationAction.ShowcaseNavigationActionSinglePuzzle(
                item = singlePuzzle,
                ActionAnalyticsParams(
                    analyticBlockType = ShowcaseSectionType.ShowcaseSingleImages,
                    blockId = block.id,
                    action = "SingleImagesStart"
                )
            )
        )
    }
}
