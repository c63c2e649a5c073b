/*
 * Row wrapping a puzzle with its subscription and lock flags; whether it has options and whether
 * it is VIP both depend on the puzzle's parent package.
 */
package app.puzzle.items

import app.localization.PackageType
import app.localization.ShopPackage
import com.rentania.mpuzzle.android.constansts.OfferCategories
import com.rentania.mpuzzle.android.puzzle.Puzzle

class PuzzleItem(
    var puzzle: Puzzle,
    val isSubscribePuzzle: Boolean,
    val needSubscribeForPlay: Boolean,
    val isSubribeActive: Boolean,
    private val isStartedPackage: Boolean,
    val isLocked: Boolean,
) : ListItem(ItemType.PUZZLE) {

    var isNeedGlowAnimation: Boolean = false

    override val name: String?
        get() = puzzle.name

    /**
     * True for a started package, or for any puzzle whose parent package has the USER type.
     */
    fun hasOptions(): Boolean {
        return isStartedPackage || puzzle.parent.type == PackageType.USER
    }

    val isVipCategory: Boolean
        get() {
            // VIP only when the parent is a ShopPackage whose categoryId is a VIP category; any
            // other parent gives false.
            val parent = puzzle.parent
            return parent is ShopPackage && OfferCategories.isVipCategory(parent.categoryId)
        }
}
