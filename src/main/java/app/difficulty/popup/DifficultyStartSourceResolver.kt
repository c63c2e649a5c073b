package app.difficulty.popup

import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.PuzzleStartSourceMapper
import navigation2.NavigationScreen

/**
 * A single puzzle comes from a showcase block of single puzzles, whichever screen opened the
 * popup; any other puzzle takes the source the mapper gives the popup's screen.
 */
class DifficultyStartSourceResolver(
    private val locationMapper: PuzzleStartSourceMapper
) : StartSourceProvider {

    override fun invoke(isSinglePuzzleStart: Boolean, location: NavigationScreen): PromoType? =
        if (isSinglePuzzleStart) PromoType.SHOWCASE_BLOCK else locationMapper.mapToSourceStartPuzzle(location)
}
