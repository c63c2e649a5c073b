/*
 * Showcase feed entry for a puzzle, holding its preview, progress and completion state, and shown
 * as a PUZZLE_INFO item. It counts as cancelled once completed. isSameContent matches items by id
 * alone, while equals and hashCode compare every field. So an item whose progress changes still
 * counts as the same content but is no longer equal.
 */
package com.jaldavo.sdk.internal

import android.net.Uri

class NorsaTiaShowcaseItem(
    val id: Long,
    val previewUrl: Uri?,
    val progress: Int,
    val isInProgress: Boolean,
    val isHaveCompleted: Boolean,
    private val navigationAction: ShowcaseNavigationAction
) : ShowcaseItem(navigationAction),
    Dismissible3 {

    override fun isCancelled(): Boolean = isHaveCompleted

    override fun isSameContent(other: ShowcaseItem) =
        other is NorsaTiaShowcaseItem && id == other.id

    override fun getNavigationAction(): ShowcaseNavigationAction {
        return navigationAction
    }

    override val type: FeedItemType
        get() = FeedItemType.PUZZLE_INFO

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NorsaTiaShowcaseItem) return false

        if (id != other.id) return false
        if (previewUrl != other.previewUrl) return false
        if (progress != other.progress) return false
        if (isInProgress != other.isInProgress) return false
        if (isHaveCompleted != other.isHaveCompleted) return false
        return navigationAction == other.navigationAction
    }

    /**
     * Combines the same fields as equals, each step multiplying by 31, so equal items hash alike
     * and a null preview adds 0.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (previewUrl?.hashCode() ?: 0)
        result = 31 * result + progress.hashCode()
        result = 31 * result + isInProgress.hashCode()
        result = 31 * result + isHaveCompleted.hashCode()
        result = 31 * result + navigationAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShowcaseNorsaTiaData(id=$id, previewUrl=$previewUrl, progress=$progress, isInProgress=$isInProgress, isHaveCompleted=$isHaveCompleted, navigationAction=$navigationAction)"
    }
}
