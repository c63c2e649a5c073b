/*
 * Maps NavigationScreen values to PromoType with one when expression; FeedDetail and FeedDownloads
 * both map to FEED.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import com.rentania.mpuzzle.android.PromoType
import navigation2.NavigationScreen

internal class PuzzleStartSourceMapperImpl : PuzzleStartSourceMapper {

    override fun mapToSourceStartPuzzle(difficultyPopupLocation: NavigationScreen): PromoType? {
        // Any screen not listed falls to else and yields null, so a screen needs its own branch
        // here to be reported with a PromoType.
        return when(difficultyPopupLocation){
            NavigationScreen.PuzzleSelector -> PromoType.PACK
            NavigationScreen.PuzzleSelectorStartedPuzzles -> PromoType.STARTED_PUZZLES
            NavigationScreen.TournamentStart -> PromoType.CHAMPIONSHIP
            NavigationScreen.PuzzleSingleBlockSelector -> PromoType.SHOWCASE_BLOCK
            NavigationScreen.Showcase -> PromoType.SHOWCASE
            NavigationScreen.SharedPicture -> PromoType.SHARED_PICTURE
            NavigationScreen.DoubleCard365 -> PromoType.TAB_365
            NavigationScreen.FeedDetail,
            NavigationScreen.FeedDownloads -> PromoType.FEED
            NavigationScreen.DeepLink -> PromoType.DEEP_LINK
            else -> null
        }
    }
}
