/*
 * Showcase entry holding a promo block's banners; it keeps the base class's default empty
 * navigation action.
 */
package app.showcase

import app.promo.banner.PromoBannerItem

data class ShowcasePromoBlockData(val blockId: Long,
                             val promoBanners : List<PromoBannerItem> = listOf() ) : ShowcaseItemData() {

    override fun type() = ShowcaseItemType.PROMO

    /**
     * Changed banner lists leave the same item, identified by block id.
     */
    override fun areItemsTheSame(other: ShowcaseItemData): Boolean {
        return other is ShowcasePromoBlockData
                && blockId == other.blockId
    }



}
