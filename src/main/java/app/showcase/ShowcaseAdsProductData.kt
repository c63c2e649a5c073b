/*
 * Holds an ads product tile's ids, code, name, image, shop-badge flag and navigation action for a
 * showcase list, and defines its item type and identity.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction

data class ShowcaseAdsProductData(
    val blockId: Long,
    val productId: Long,
    val productCode: String,
    val name: String,
    val imageUrl: String,
    val isNeedShowShopBadge: Boolean,
    override val navigationAction: ShowcaseNavigationAction
) : ShowcaseItemData(navigationAction = navigationAction) {

    override fun type(): ShowcaseItemType = ShowcaseItemType.ADS_PRODUCT_DATA

    /**
     * Identity uses productCode rather than productId, together with blockId.
     */
    override fun areItemsTheSame(other: ShowcaseItemData): Boolean = other is ShowcaseAdsProductData &&
            other.productCode == productCode && other.blockId == blockId
}
