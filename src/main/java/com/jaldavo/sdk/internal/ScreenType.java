/*
 * Fixed set of screen identifiers; the constants carry nothing beyond their names and declaration
 * order.
 */
package com.jaldavo.sdk.internal;

public enum ScreenType
{
    DescriptionDialog,
    FeedDetail,
    FeedDownloads,
    DoubleCard365,
    PuzzleSelector,
    PuzzleSingleBlockSelector,
    SharedPicture,
    LevelsList,
    BelviBex,
    BelviBexDaily,
    BelviBexSocial,
    Showcase,
    ShowcaseSocialPuzzle,
    TournamentStart,
    DeepLink,
    PuzzleSelectorStartedPuzzles
}
