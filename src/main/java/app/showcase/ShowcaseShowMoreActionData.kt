/*
 * Showcase "show more" item, keyed by the block it belongs to, with a visibility flag.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction

data class ShowcaseShowMoreActionData(
    val blockId: Long,
    val isVisible: Boolean,
    override val navigationAction: ShowcaseNavigationAction,
) : ShowcaseItemData(navigationAction) {
    /**
     * Matching by blockId alone means toggling isVisible keeps the same item identity.
     */
    override fun areItemsTheSame(other: ShowcaseItemData): Boolean =
        other is ShowcaseShowMoreActionData && this.blockId == other.blockId

    override fun type(): ShowcaseItemType = ShowcaseItemType.SHOW_MORE_ACTION
}
