package app.puzzle.items

import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.showcase.SinglePuzzleSource

class ShowcasePuzzleItem(
    val item: SinglePuzzle,
    var norsaTia: Puzzle?,
    val isCompleted: Boolean,
    val isHidden: Boolean = false,
    val source: SinglePuzzleSource? = null,
) : ListItem(ItemType.SINGLE_PUZZLE) {

    var isNeedGlowAnimation: Boolean = false

    /**
     * Taken from the showcase entry, so it works even when norsaTia is null.
     */
    override val name: String?
        get() = item.name
}
