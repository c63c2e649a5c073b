/*
 * Feed item for an anniversary banner that opens a block's single puzzles and tags the action with
 * that block id.
 */
package com.jaldavo.sdk.internal

data class ShowcaseAnniversaryBannerData(
    private val blockId: Long,
    val bannerUrl: String
): NavigationItem(
    action = ShowcaseNavigationAction.BlockSinglePuzzles(
        id = blockId,
        params = ActionAnalyticsParams(
            section = ShowcaseSection.ShowcaseAnniversary,
            blockId = blockId,
            actionType = "Anniversary"
        )
    )
) {
    override val type: FeedItemType
        get() = FeedItemType.ANNIVERSARY_BANNER

    /**
     * Only bannerUrl is compared, so banners for different blocks with the same URL count as the
     * same content.
     */
    override fun isSameContent(other: NavigationItem): Boolean {
        return other is ShowcaseAnniversaryBannerData &&
                bannerUrl == other.bannerUrl
    }
}
