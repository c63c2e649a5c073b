package app.difficulty.popup

import com.rentania.mpuzzle.android.PromoType
import navigation2.NavigationScreen

/**
 * Names where a game started from the difficulty popup came from, for the game's analytics; null
 * when the popup's screen reports no source.
 */
interface StartSourceProvider {
    operator fun invoke(isSinglePuzzleStart: Boolean, location: NavigationScreen): PromoType?
}
