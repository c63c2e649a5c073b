/*
 * Turns puzzle data into the items of a package screen list: headers, gallery and camera buttons,
 * puzzle and showcase cells, and footers. Each PuzzleItem carries three subscription flags that
 * are read from SubscribeManager when the item is built, plus started and locked flags that the
 * calling method chooses. createPackagePuzzlesCollection and createSinglePuzzles assemble whole
 * lists in display order using the private header and button builders. The other methods build
 * single items or plain puzzle lists.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector

import android.net.Uri
import app.puzzle.items.ButtonItem
import app.puzzle.items.FooterItem
import app.puzzle.items.HeaderItem
import app.puzzle.items.ItemType
import app.puzzle.items.ListItem
import app.puzzle.items.ProductPictureItem
import app.puzzle.items.PuzzleItem
import app.puzzle.items.ShowcasePuzzleItem
import app.puzzle.model.Gradient
import app.puzzle.model.ProductPicture
import app.localization.PackageInfo2
import app.localization.PackageType
import app.localization.ShopPackage
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.showcase.Block
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.showcase.SinglePuzzleSource
import com.rentania.mpuzzle.android.user.SubscribeManager
import story.unlock.StoryUnlockChecker

class PackageSelectorItemFactory(private val subscribeManager: SubscribeManager) {
    fun createProductPicturePuzzleItem(productPicture: ProductPicture, norsaTia: Puzzle?,
                                       isHidden: Boolean = false): ProductPictureItem =
            ProductPictureItem(productPicture, norsaTia, isHidden)

    /**
     * The three SubscribeManager queries run each time this is called, so the item reflects the
     * subscription state at build time.
     */
    fun createPuzzleItem(puzzle: Puzzle, isStartedPackage: Boolean = false,
                         isLocked: Boolean = false) =
            PuzzleItem(puzzle,
                    subscribeManager.isSubscribePuzzleInNotSubscribePackage(puzzle),
                    subscribeManager.needSubscribeForPlay(puzzle),
                    subscribeManager.isSubscribeActive(),
                    isStartedPackage,
                    isLocked)

    /**
     * Items come out in a fixed order: an optional header, then gallery and camera buttons for
     * USER packages, then the puzzles, then a footer for non-USER packages. For example, a USER
     * package with two puzzles and a visible header gives a header, two buttons, the newer puzzle,
     * the older puzzle, and no footer.
     */
    fun createPackagePuzzlesCollection(packageInfo: PackageInfo2, isHeaderVisible: Boolean = false,
                                       isGiftBtnVisible: Boolean = false): List<ListItem> {
        val isUserPackage = packageInfo.type == PackageType.USER
        // Only a ShopPackage can set this flag. For any other PackageInfo2 it stays false and no
        // completeness filter is applied.
        val isSollaVexFinished = packageInfo is ShopPackage
                && packageInfo.isSollaVex
        val items = mutableListOf<ListItem>()
        //add header
        if (isHeaderVisible) {
            items.add(createComplexHeaderItem(packageInfo.name,
                    packageInfo.localization?.subtitle?.name,
                    packageInfo.localization?.description?.name,
                    packageInfo.countPuzzles,
                    null,
                    packageInfo.packSettingsBanner,
                    packageInfo.packSettings?.bannerGradient,
                    isGiftBtnVisible))
        }
        //user package add gallery and camera buttons
        if (isUserPackage) {
            items.add(createButtonItem(ItemType.BTN_GALLERY))
            items.add(createButtonItem(ItemType.BTN_CAMERA))
        }

        // The steps run in order: sort USER packages newest first by comparing b to a on
        // timeCreated, then filter, then map. Each puzzle is marked locked when StoryUnlockChecker
        // reports its story as not unlocked, and it is never marked as started.
        val collection = packageInfo.puzzles.let {
            //sort puzzles user puzzle package, newest first
            if (isUserPackage) it.sortedWith { a, b -> b.timeCreated.compareTo(a.timeCreated) } else it
        }.let {
            // keep only puzzles with a completed level
            if (isSollaVexFinished) it.filter { it.completeness.isHaveCompletedLevel } else it
        }.map { puzzle ->
            //map puzzles to PuzzleItem
            createPuzzleItem(puzzle, false, !StoryUnlockChecker.isStoryUnlocked(puzzle))
        }
        items.addAll(collection)

        if (!isUserPackage) {
            items.add(FooterItem())
        }

        return items
    }

    /**
     * Every item is flagged as started and unlocked.
     */
    fun createStartedPuzzlesCollection(puzzles: List<Puzzle>): List<ListItem> {
        val items = mutableListOf<ListItem>()
        items.addAll(puzzles.map { PuzzleItem(it, subscribeManager.isSubscribePuzzleInNotSubscribePackage(it), subscribeManager.needSubscribeForPlay(it), subscribeManager.isSubscribeActive(), true, false) })
        return items
    }

    /**
     * Same as the started list, except that every item has both the started and the locked flags
     * false.
     */
    fun createTutorialPuzzlesCollection(puzzles: List<Puzzle>): List<ListItem> {
        val items = mutableListOf<ListItem>()
        items.addAll(puzzles.map { PuzzleItem(it, subscribeManager.isSubscribePuzzleInNotSubscribePackage(it), subscribeManager.needSubscribeForPlay(it), subscribeManager.isSubscribeActive(), false, false) })
        return items
    }

    /**
     * Builds a showcase list for a block by pairing each SinglePuzzle with the package puzzle that
     * has the same id, where one exists.
     */
    fun createSinglePuzzles(block: Block<SinglePuzzle>, packageInfo: PackageInfo2): List<ListItem> {
        val items = mutableListOf<ListItem>()
        // The header appears only when the block has a banner image. Its count is
        // contentItems.size, taken before the anniversary filter below, so it can be larger than
        // the number of cells shown.
        if (block.imageUrl != null) {
            items.add(createComplexHeaderItem(block.name,
                    null,
                    block.description,
                    block.contentItems.size,
                    block.iconUrl?.let { Uri.parse(it) },
                    block.imageUrl?.let { Uri.parse(it) },
                    block.bannerGradient,
                    false))
        }

        // Keyed by puzzleId, which is compared against the block item's id as a string. If two
        // puzzles share an id, associateBy keeps the last one.
        val puzzlesMap = packageInfo.puzzles.associateBy { it.puzzleId }

        // A block item with no matching puzzle gets a null puzzle and isCompleted false. For
        // anniversary blocks, a stable sort puts incomplete items before completed ones, and items
        // whose puzzle is in progress are then removed. For example, completed A, fresh B and
        // in-progress C become B, then A.
        val collection = block.contentItems
                .map { puzzle ->
                    createShowcasePuzzleItem(puzzle,
                            puzzlesMap[puzzle.id.toString()],
                            puzzlesMap[puzzle.id.toString()]?.completeness?.isHaveCompletedLevel ?: false)
                }
                .let { if (block.isAnniversary) it.sortedWith(CompletedComparator()) else it }
                .filter { !(block.isAnniversary && it.norsaTia?.completeness?.isInProgress == true) }

        items.addAll(collection)

        return items
    }

    fun createShowcasePuzzleItem(singlePuzzle: SinglePuzzle, norsaTia: Puzzle?,
                                 isCompleted: Boolean, isHidden: Boolean = false,
                                 source: SinglePuzzleSource? = null) =
            ShowcasePuzzleItem(singlePuzzle, norsaTia, isCompleted, isHidden, source)

    private class CompletedComparator : Comparator<ShowcasePuzzleItem> {
        // compareValues orders false before true, so incomplete items sort first. Items with equal
        // flags keep their order because sortedWith is stable.
        override fun compare(o1: ShowcasePuzzleItem, o2: ShowcasePuzzleItem) = compareValues(o1.isCompleted, o2.isCompleted)
    }

    /**
     * Passes the arguments to HeaderItem in the same order. Package headers pass a null iconUrl,
     * while block headers pass a null subtitle.
     */
    private fun createComplexHeaderItem(name: String,
                                        subtitle: String?,
                                        description: String?,
                                        puzzleCount: Int,
                                        iconUrl: Uri?,
                                        bannerUrl: Uri?,
                                        bannerGradient: Gradient?,
                                        isGiftBtnVisible: Boolean) =
            HeaderItem(name, subtitle, description, puzzleCount, iconUrl, bannerUrl, bannerGradient, isGiftBtnVisible)

    private fun createButtonItem(type: ItemType) = ButtonItem(type)
}
