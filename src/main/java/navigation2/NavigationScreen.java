/*
 * Lists navigation screen identifiers as plain constants with no fields or behavior.
 */
package navigation2;

public enum NavigationScreen {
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
