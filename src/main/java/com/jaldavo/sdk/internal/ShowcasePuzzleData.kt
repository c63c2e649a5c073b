/*
 * Feed entry for one puzzle in a showcase block, holding its preview, progress, completion and
 * price-badge flags, and the action to run when it is tapped. It counts as dismissed once
 * completed and reports the PUZZLE feed type.
 */
package com.jaldavo.sdk.internal

internal data class ShowcasePuzzleData(
	val blockId: Long,
	val puzzle: SinglePuzzle,
	val norsaTiaId: Long?,
	val previewUrl: String,
	val progress: Int,
	val isHaveCompleted: Boolean,
	val needPriceBadge: Boolean,
	override val navigationAction: ShowcaseNavigationAction,
) : NavigationItem(navigationAction), Dismissible {

	/**
	 * Cancellation depends only on completion. A completed puzzle reports true no matter its
	 * progress.
	 */
	override fun isCancelled(): Boolean = isHaveCompleted

	/**
	 * Two entries count as the same content when they share the block and the puzzle code.
	 * Progress, preview and flags are ignored, so an entry whose progress changed still counts as
	 * the same content.
	 */
	override fun isSameContent(other: NavigationItem): Boolean =
		other is ShowcasePuzzleData &&
			puzzle.code == other.puzzle.code &&
			blockId == other.blockId

	override val type: FeedItemType get() = FeedItemType.PUZZLE
}
