package com.jaldavo.sdk.internal

class DifficultyPopupSourceResolverImpl : DifficultyPopupProvider {

    /**
     * Both feed screens map to FEED, and any screen not listed gives null.
     */
    override fun getPopup(difficultyPopupLocation: ScreenType): PromoSource? = when (difficultyPopupLocation) {
        ScreenType.Showcase -> PromoSource.SHOWCASE
        ScreenType.TournamentStart -> PromoSource.CHAMPIONSHIP
        ScreenType.FeedDetail, ScreenType.FeedDownloads -> PromoSource.FEED
        ScreenType.PuzzleSelector -> PromoSource.PACK
        ScreenType.PuzzleSelectorStartedPuzzles -> PromoSource.STARTED_PUZZLES
        ScreenType.PuzzleSingleBlockSelector -> PromoSource.SHOWCASE_BLOCK
        ScreenType.SharedPicture -> PromoSource.SHARED_PICTURE
        ScreenType.DoubleCard365 -> PromoSource.TAB_365
        ScreenType.DeepLink -> PromoSource.DEEP_LINK
        else -> null
    }

}
