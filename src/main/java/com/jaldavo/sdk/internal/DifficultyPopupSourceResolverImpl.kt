/*
 * Maps the navigation screen from which the difficulty popup was opened to the PromoType recorded
 * as its source.
 */
package com.jaldavo.sdk.internal

import navigation2.NavigationScreen
import com.rentania.mpuzzle.android.PromoType

class DifficultyPopupSourceResolverImpl : DifficultyPopupProvider {

    override fun getPopup(difficultyPopupLocation: NavigationScreen): PromoType? = when (difficultyPopupLocation) {
        NavigationScreen.Showcase -> PromoType.SHOWCASE
        NavigationScreen.TournamentStart -> PromoType.CHAMPIONSHIP
        // Both feed screens report FEED, while any screen not in this list yields null, which
        // callers must handle.
        NavigationScreen.FeedDetail, NavigationScreen.FeedDownloads -> PromoType.FEED
        NavigationScreen.PuzzleSelector -> PromoType.PACK
        NavigationScreen.PuzzleSelectorStartedPuzzles -> PromoType.STARTED_PUZZLES
        NavigationScreen.PuzzleSingleBlockSelector -> PromoType.SHOWCASE_BLOCK
        NavigationScreen.SharedPicture -> PromoType.SHARED_PICTURE
        NavigationScreen.DoubleCard365 -> PromoType.TAB_365
        NavigationScreen.DeepLink -> PromoType.DEEP_LINK
        else -> null
    }

}
