/*
 * Converts SDK content models into showcase feed items, each carrying a ShowcaseNavigationAction
 * whose ActionAnalyticsParams record section, block id and action type. Callers pass social
 * elements, content items, puzzles, list items or promo banners and get back view-ready data. The
 * object holds no state, so its functions can be called in any order. createShowcaseItem and
 * fromContentItem reject inputs they cannot map by throwing, while mapPromoItems maps every banner
 * to some item.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.showcase.ShowcasePackagesCategoriesUnsupportedException

object ShowcaseItemMapper {

    @JvmStatic
    fun createPuzzleSocialItem(puzzleSocial: SocialPuzzleElement): ShowcasePuzzleSocialData {
        // run makes the element the receiver, so id, code, text and isActive below are read from
        // puzzleSocial.
        return puzzleSocial.run {
            ShowcasePuzzleSocialData(
                id = id,
                code = code,
                text = text,
                item = isActive,
                completed = puzzle?.progressInfo?.hasAnyCompleted() == true,
                action = ShowcaseNavigationAction.SocialPuzzle(
            puzzle = puzzle,
                    params = ActionAnalyticsParams(
                        section = ShowcaseSection.ShowcaseSocial,
                        blockId = 0,
                        actionType = "PackPuzzleStart"
                    )
                )
            )
        }
    }

    @JvmStatic
    fun createShowcaseItem(
        item: ContentItemFull,
        navigationAction: ShowcaseNavigationAction,
        isVip: Boolean
    ): NavigationItem {
        // Category is checked first: an item that has both a category and a product becomes
        // AdsCategoryData, and its product is never read.
        item.category?.run {
            return AdsCategoryData(
                id = item.blockId,
                categoryId = id.toLong(),
                categoryCode = code,
                categoryIconUrl = iconUrl,
                action = navigationAction
            )
        }
        // Reached only when category is null; isPreviewMode is the inverse of isVip, so for
        // example isVip false gives isPreviewMode true.
        item.product?.let { product ->
            return ShowcaseAdsProductData(
                id = item.blockId,
                productId = product.id,
                productCode = product.code,
                productName = product.name,
                productPreviewUrl = product.coverUrl,
                isPreviewMode = !isVip,
                action = navigationAction
            )
        }
        // Thrown when the item has neither a category nor a product.
        throw ShowcasePackagesCategoriesUnsupportedException()
    }

    @JvmStatic
    fun createPuzzleItem(
        puzzle: NorsaTia,
        navigationAction: ShowcaseNavigationAction
    ): NorsaTiaShowcaseItem {
        return NorsaTiaShowcaseItem(
            id = puzzle.id,
            puzzleUri = if (puzzle.hasUserPreview) puzzle.userPreviewUri else puzzle.previewUri,
            isInProgress = puzzle.progressInfo.lastPlayedEntry?.stats?.isInProgress ?: false,
            completedPercent = puzzle.progressInfo.lastPlayedEntry?.stats?.progress ?: 0,
            completed = puzzle.progressInfo.hasAnyCompleted(),
            action = navigationAction
        )
    }

    fun createSinglePuzzleItem(
        singlePuzzle: SinglePuzzle,
        norsaTia: NorsaTia?,
        block: ContentBlock<SinglePuzzle>,
        isVip: Boolean
    ): NavigationItem {
        // Open when the user is VIP, or when norsaTia is non-null and has fileStatus 2 or any
        // entry in progress; for example non-VIP, fileStatus 1 and nothing in progress gives
        // false.
        val isOpenFile = (isVip || (norsaTia != null &&
                (norsaTia.fileStatus == 2 || norsaTia.progressInfo.hasAnyInProgress()))
                )
        val completedPercent = norsaTia?.progressInfo?.lastPlayedEntry?.stats?.progress ?: 0
        val isInProgress = norsaTia?.progressInfo?.hasAnyInProgress() ?: false
        val isCompleted = norsaTia?.progressInfo?.hasAnyCompleted() ?: false
        // In preinstalled blocks a free puzzle is never coming soon; in other blocks anything not
        // in progress is, so a null norsaTia there gives true.
        val isComingSoon = if (block.isPreinstalled) {
            !isInProgress && !singlePuzzle.purchaseType.isFree()
        } else {
            !isInProgress
        }
        // For open puzzles the displayed copy gets purchaseType UNDEFINED; closed puzzles keep
        // their original purchase type.
        val puzzle = singlePuzzle.copy(
            purchaseType = if (isOpenFile) PurchaseType2.UNDEFINED else singlePuzzle.purchaseType
        )
        // The preview URL prefers the NorsaTia preview and falls back to the puzzle's own
        // previewUrl when norsaTia is null.
        return ShowcasePuzzleData(
            id = block.id,
            puzzle = puzzle,
            puzzleId = norsaTia?.id,
            puzzlePreviewUrl = norsaTia?.previewUri?.toString() ?: puzzle.previewUrl,
            completedPercent = completedPercent,
            completed = isCompleted,
            isComingSoon = isComingSoon,
            action = ShowcaseNavigationAction.SinglePuzzle(
                puzzle = singlePuzzle,
                params = ActionAnalyticsParams(
                    section = ShowcaseSection.ShowcaseSingleImages,
                    blockId = block.id,
                    actionType = "SingleImagesStart"
                )
            )
        )
    }

    @JvmStatic
    fun fromContentItem(contentItem: ListItem): NavigationItem {
        // Dispatch is by runtime type: each supported ListItem subtype is wrapped in its own
        // NavigationItem, and any other type throws with the element in the message.
        return when (contentItem) {
            is CollectionItem -> {
                MyCollectionStartedEvent(contentItem)
            }
            is UserCollectionElement -> {
                MyCollectionUserCollectionItem(contentItem)
            }
            is PackElement -> {
                MyCollectionPackItem(contentItem)
            }
            is PackCountSummary -> {
                MyCollectionItem(contentItem)
            }
            is SinglePuzzlesElement -> {
                MyCollectionSingleItem(contentItem)
            }
            is PuzzleListItem2 -> {
                CollectionPackageItem(contentItem)
            }
            is DividerElement -> {
                MyCollectionDividerItem(contentItem)
            }
            else -> {
                throw RuntimeException("invalid element type in showcase my collection $contentItem")
            }
        }
    }

    @JvmStatic
    fun mapPromoItems(
        blockId: Long,
        contentItems: List<BannerBlock>
    ): List<Source> {
        // Each banner adds exactly one item, so the result has the same size and order as
        // contentItems.
        val result = mutableListOf<Source>()
        contentItems.forEach {
            val pkg = it.product
            val category = it.category
            // Product takes priority over category; return@forEach moves on to the next banner
            // once a branch has added its item.
            if (pkg != null) {
                result.add(
                    BannerItem(
                        id = it.id,
                        imageUrl = it.imageUrl,
                        title = it.title.orEmpty(),
                        description = it.description,
                        puzzleId = pkg.id,
                        picturesCount = pkg.pictureCount,
                        packageName = pkg.name,
                        bannerUrl = pkg.coverUrl,
                        action = ShowcaseNavigationAction.Product(
                            packageId = pkg.id,
                            packageCode = pkg.code,
                            params = ActionAnalyticsParams(
                                section = ShowcaseSection.ShowcasePromo,
                                blockId = blockId,
                                actionType = "Pack"
                            )
                        )
                    )
                )
                return@forEach
            }
            if (category != null) {
                // The category id is widened to Long for both the action and the banner data.
                val categoryAction = ShowcaseNavigationAction.Category(
                    categoryId = category.id.toLong(),
                    params = ActionAnalyticsParams(
                        section = ShowcaseSection.ShowcasePromo,
                        blockId = blockId,
                        actionType = "Category"
                    )
                )
                val categoryData = CategoryPromoBannerData(
                    id = it.id,
                    imageUrl = it.imageUrl,
                    title = it.title.orEmpty(),
                    description = it.description,
                    categoryId = category.id.toLong(),
                    action = categoryAction
                )
                result.add(
                    categoryData
                )
                return@forEach
            }
            // Banners with neither a product nor a category become link banners, and the title is
            // used as the link; a null title becomes an empty string in both.
            val link = it.title.orEmpty()
            val linkAction = ShowcaseNavigationAction.Link(
                link = link,
                params = ActionAnalyticsParams(
                    section = ShowcaseSection.ShowcasePromo,
                    blockId = blockId,
                    actionType = "Other",
                    link = link
                )
            )
            val linkData = BannerItem2(
                id = it.id,
                imageUrl = it.imageUrl,
                title = link,
                description = it.description,
                action = linkAction
            )
            result.add(
                linkData
            )
        }
        return result
    }
}
