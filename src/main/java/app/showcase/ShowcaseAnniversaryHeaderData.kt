/*
 * Describes the header row of an anniversary block, carrying its name and navigation action.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction

data class ShowcaseAnniversaryHeaderData(
    val name: String,
    override val navigationAction: ShowcaseNavigationAction,
) : ShowcaseItemData(navigationAction) {

    override fun type(): ShowcaseItemType = ShowcaseItemType.ANNIVERSARY_BLOCK_HEADER

    /**
     * Two headers with the same name count as the same item.
     */
    override fun areItemsTheSame(other: ShowcaseItemData): Boolean = other is ShowcaseAnniversaryHeaderData &&
            other.name == name

}
