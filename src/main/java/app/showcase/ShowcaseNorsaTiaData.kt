/*
 * Showcase entry for a puzzle keyed by numeric id, with optional preview, progress and completion
 * state, typed PUZZLE_INFO.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction
import android.net.Uri

data class ShowcaseNorsaTiaData(
    val id: Long,
    val previewUrl: Uri?,
    val progress: Int,
    val isInProgress: Boolean,
    val isHaveCompleted: Boolean,
    override val navigationAction: ShowcaseNavigationAction
) : ShowcaseItemData(navigationAction), HasCompletedLevel {
    /**
     * Identity rests only on id, so new progress or preview values count as content changes of the
     * same item.
     */
    override fun areItemsTheSame(other: ShowcaseItemData): Boolean =
        other is ShowcaseNorsaTiaData && this.id == other.id

    override fun type() = ShowcaseItemType.PUZZLE_INFO

    /**
     * Exposes the isHaveCompleted flag through HasCompletedLevel.
     */
    override fun isHaveCompletedLevel(): Boolean {
        return isHaveCompleted
    }
}
