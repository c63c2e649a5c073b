/*
 * A showcase feed item for an advertised product, typed as ADS_PRODUCT_DATA and carrying its own
 * navigation action.
 */
package com.jaldavo.sdk.internal

internal data class ShowcaseAdsProductData(
    private val blockId: Long,
    private val productId: Long,
    private val productCode: String,
    val name: String,
    val imageUrl: String,
    val isNeedShowShopBadge: Boolean,
    private val navigationAction: ShowcaseNavigationAction
) : ShowcaseItem(navigationAction) {

    override fun getNavigationAction(): ShowcaseNavigationAction {
        return navigationAction
    }

    override fun getType(): FeedItemType {
        return FeedItemType.ADS_PRODUCT_DATA
    }

    override fun isSameContent(other: ShowcaseItem): Boolean {
        // Diffing treats two items as the same content when the product code and block id match,
        // even if the name or image differ.
        return other is ShowcaseAdsProductData && productCode == other.productCode && blockId == other.blockId
    }
}
