/*
 * Turns package, block and puzzle data into ordered lists of TypedItem rows. The three build
 * methods each assemble one list and delegate every row to the public factory methods. Rows made
 * by createPuzzleItem query the shared SubscribeManager when they are built, so their access flags
 * show subscription state only as of that call.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import app.localization.PackageType
import app.localization.PackageInfo2
import app.puzzle.items.ButtonItem
import app.puzzle.items.ProductPictureItem
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.showcase.Block
import app.puzzle.model.Gradient

class PuzzleListMapper(
    private val subscribeManager: SubscribeManager,
) {

    /**
     * Rows come in this order: an optional header, the gallery and camera buttons for user
     * packages, the puzzles, then a footer for non-user packages. For example, a user package with
     * three puzzles and no header gives five rows and no footer.
     */
    fun buildPackageItems(
        packageInfo: PackageInfo2,
        isHeaderVisible: Boolean = false,
        isGiftBtnVisible: Boolean = false,
    ): List<TypedItem> {
        val isUserPackage = packageInfo.packageType == PackageType.USER
        // Only a package that is also a ContentEvent can be a location event. Any other package
        // counts as not being one.
        val isLocationEvent = (packageInfo as? ContentEvent)?.isLocationEvent() ?: false

        val items = mutableListOf<TypedItem>()
        if (isHeaderVisible) {
            items.add(
                createHeader(
                    title = packageInfo.name,
                    subtitle = packageInfo.meta?.title?.text,
                    description = packageInfo.meta?.description?.text,
                    puzzlesCount = packageInfo.puzzlesCount,
                    icon = null,
                    banner = packageInfo.banner,
                    bannerGradient = packageInfo.settings?.gradient,
                    isGiftBtnVisible = isGiftBtnVisible,
                )
            )
        }

        if (isUserPackage) {
            items.add(createButton(PictureType.BTN_GALLERY))
            items.add(createButton(PictureType.BTN_CAMERA))
        }

        // User packages sort puzzles by descending order, so orders 1, 3, 2 become 3, 2, 1.
        // Location events keep only puzzles with some completed progress. Each remaining puzzle is
        // marked locked when isUnlocked returns false.
        packageInfo.puzzles
            .let { if (isUserPackage) it.sortedWith { first, second -> second.order.compareTo(first.order) } else it }
            .let { if (isLocationEvent) it.filter { puzzle -> puzzle.progress.hasAnyCompleted() } else it }
            .map { createPuzzleItem(it, isLocked = !it.isUnlocked()) }
            .forEach { items.add(it) }

        // User packages end with no footer, so the gallery and camera buttons are their only rows
        // besides the puzzles.
        if (!isUserPackage) {
            items.add(FooterItem())
        }
        return items
    }

    /**
     * A header appears only when the block has an image URL. Its count is the block's full item
     * count, even when anniversary filtering later drops rows.
     */
    fun buildBlockItems(block: Block<SinglePuzzle>, packageInfo: PackageInfo2): List<TypedItem> {
        val items = mutableListOf<TypedItem>()
        if (block.imageUrl != null) {
            items.add(
                createHeader(
                    title = block.name,
                    subtitle = null,
                    description = block.description,
                    puzzlesCount = block.contentItems.size,
                    icon = block.iconUrl?.let { Uri.parse(it) },
                    banner = block.imageUrl?.let { Uri.parse(it) },
                    bannerGradient = block.bannerGradient,
                    isGiftBtnVisible = false
                )
            )
        }
        // associateBy keeps the last puzzle for a repeated identifier, so duplicates collapse into
        // one lookup entry.
        val puzzlesMap = packageInfo.puzzles.associateBy { it.identifier }

        // Block puzzles are matched to local ones by id as a string. With no match, norsaTia is
        // null and isCompleted is false. Anniversary blocks are sorted by item order and drop
        // puzzles still in progress.
        block.contentItems
            .map { singlePuzzle ->
                val localPuzzle = puzzlesMap[singlePuzzle.id.toString()]
                createSinglePuzzleItem(
                    singlePuzzle = singlePuzzle,
                    norsaTia = localPuzzle,
                    isCompleted = localPuzzle?.progress?.hasAnyCompleted() ?: false
                )
            }
            .let { if (block.isAnniversary()) it.sortedBy { item -> item.order } else it }
            .filterNot { item ->
                block.isAnniversary() && item.norsaTia?.progress?.hasAnyInProgress() == true
            }
            .forEach { puzzleItem: PuzzleCardItem ->
                items.add(puzzleItem)
            }

        return items
    }

    /**
     * Every puzzle becomes a started-package row that is not locked. No header, buttons or footer
     * are added.
     */
    fun buildPuzzleItems(puzzles: List<NorsaTia>): List<TypedItem> {
        val items = mutableListOf<TypedItem>()

        puzzles.map { createPuzzleItem(it, isStartedPackage = true) }
            .forEach { items.add(it) }

        return items
    }

    /**
     * isHidden becomes the card's isLibraryPuzzle flag, and source stays null unless the caller
     * passes one.
     */
    fun createSinglePuzzleItem(
        singlePuzzle: SinglePuzzle,
        norsaTia: NorsaTia?,
        isCompleted: Boolean,
        isHidden: Boolean = false,
        source: PromoType? = null,
    ): PuzzleCardItem = PuzzleCardItem(
        singlePuzzle = singlePuzzle,
        norsaTia = norsaTia,
        isCompleted = isCompleted,
        isLibraryPuzzle = isHidden,
        source = source,
    )

    fun createProductItem(
        productPicture: ProductPicture,
        norsaTia: NorsaTia?,
        isHidden: Boolean,
    ): ProductPictureItem {
        return ProductPictureItem(productPicture, norsaTia, isHidden)
    }

    /**
     * isLocked is stored as isLibraryPuzzle. The three access values come from three separate
     * subscribeManager calls for each puzzle.
     */
    fun createPuzzleItem(
        puzzle: NorsaTia,
        isStartedPackage: Boolean = false,
        isLocked: Boolean = false
    ): PuzzleListItem {
        return PuzzleListItem(
            norsaTia = puzzle,
            isAccessible = subscribeManager.isPuzzleAccessible(puzzle),
            canAccess = subscribeManager.canAccessPuzzle(puzzle),
            hasAccess = subscribeManager.hasAccess(),
            isStartedPackage = isStartedPackage,
            isLibraryPuzzle = isLocked
        )
    }

    private fun createHeader(
        title: String,
        subtitle: String?,
        description: String?,
        puzzlesCount: Int,
        icon: Uri?,
        banner: Uri?,
        bannerGradient: Gradient?,
        isGiftBtnVisible: Boolean,
    ): PackageHeaderItem {
        return PackageHeaderItem(
            title = title,
            subtitle = subtitle,
            description = description,
            puzzlesCount = puzzlesCount,
            icon = icon,
            banner = banner,
            bannerGradient = bannerGradient,
            isGiftBtnVisible = isGiftBtnVisible,
        )
    }

    private fun createButton(
        type: PictureType,
    ): ButtonItem {
        return ButtonItem(type = type)
    }
}
