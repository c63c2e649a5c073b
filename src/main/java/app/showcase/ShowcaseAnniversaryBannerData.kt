/*
 * Describes an anniversary banner whose navigation action is built from its own block id rather
 * than passed in by the caller.
 */
package app.showcase

import analytics2.ActionAnalyticsParams
import analytics2.ShowcaseNavigationAction

data class ShowcaseAnniversaryBannerData(
    val blockId: Long,
    val bannerUrl: String
) : ShowcaseItemData(
    navigationAction = ShowcaseNavigationAction.ShowcaseNavigationActionBlockSinglePuzzles(
        blockId = blockId,
        actionAnalyticsParams = ActionAnalyticsParams(
            ShowcaseSectionType.ShowcaseAnniversary,
            blockId = blockId,
            action = "Anniversary"
        )
    )
) {

    override fun type(): ShowcaseItemType = ShowcaseItemType.ANNIVERSARY_BANNER

    /**
     * Identity rests on bannerUrl alone, and blockId is not compared.
     */
    override fun areItemsTheSame(other: ShowcaseItemData): Boolean = other is ShowcaseAnniversaryBannerData &&
            other.bannerUrl == bannerUrl
}
