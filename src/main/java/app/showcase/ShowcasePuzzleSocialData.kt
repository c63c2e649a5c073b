/*
 * Showcase puzzle item holding its position, puzzle id, optional image and new and completed
 * flags.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction

data class ShowcasePuzzleSocialData(
    val index: Int,
    val puzzleId: String,
    val puzzleImage: String?,
    val isNew: Boolean,
    val isCompleted: Boolean,
    override val navigationAction: ShowcaseNavigationAction,
) : ShowcaseItemData(navigationAction) {
    /**
     * Identity rests on index alone, so a different puzzleId at the same index still counts as the
     * same item.
     */
    override fun areItemsTheSame(other: ShowcaseItemData): Boolean {
        return other is ShowcasePuzzleSocialData && this.index == other.index
    }

    override fun type() = ShowcaseItemType.PUZZLE_SOCIAL
}
