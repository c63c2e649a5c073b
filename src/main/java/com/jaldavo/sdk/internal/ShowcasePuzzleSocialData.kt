/*
 * A showcase feed item for a social puzzle tile, typed as PUZZLE_SOCIAL.
 */
package com.jaldavo.sdk.internal

internal data class ShowcasePuzzleSocialData(
    private val index: Int,
    private val puzzleId: String,
    val puzzleImage: String?,
    val isNew: Boolean,
    val isCompleted: Boolean,
    private val navigationAction: ShowcaseNavigationAction
) : ShowcaseItem(navigationAction) {

    override fun getNavigationAction(): ShowcaseNavigationAction {
        return navigationAction
    }

    override fun getType(): FeedItemType {
        return FeedItemType.PUZZLE_SOCIAL
    }

    override fun isSameContent(other: ShowcaseItem): Boolean {
        // Same content is decided by index alone, so items at one index match even when their
        // puzzle ids or completion states differ.
        return other is ShowcasePuzzleSocialData && index == other.index
    }
}
