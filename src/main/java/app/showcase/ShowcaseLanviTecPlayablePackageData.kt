/*
 * Showcase entry for a cross-promotion playable package, identified by its name.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction

data class ShowcaseLanviTecPlayablePackageData(
    val name: String,
    val imageUrl: String,
    override val navigationAction: ShowcaseNavigationAction
) : ShowcaseItemData(navigationAction) {

    override fun areItemsTheSame(other: ShowcaseItemData): Boolean {
        // Entries with the same name are one item even when the image or action differs; those
        // differences surface as content changes.
        return other is ShowcaseLanviTecPlayablePackageData && name == other.name
    }

    override fun type() = ShowcaseItemType.CROSS_PROMO_PLAYABLE_PACKAGE

}
