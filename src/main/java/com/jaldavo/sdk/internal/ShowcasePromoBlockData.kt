/*
 * Showcase feed item for a promo block, typed as PROMO, with value equality over blockId and
 * promoBanners.
 */
package com.jaldavo.sdk.internal

class ShowcasePromoBlockData (
    val blockId: Long,
    val promoBanners: List<Source>,
    ): ShowcaseItem() {
    /**
     * Compares blockId alone, so two blocks with the same id but different banners count as the
     * same content while equals reports them unequal.
     */
    override fun isSameContent(other: ShowcaseItem): Boolean =
        if (other is ShowcasePromoBlockData) {
            blockId == other.blockId
        } else {
            false
        }


    override val type: FeedItemType
        get() = FeedItemType.PROMO

    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowcasePromoBlockData) return false
        if (blockId != other.blockId) return false
        if (promoBanners != other.promoBanners) return false

        return true
    }

    /**
     * Combines the same two fields that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = blockId.hashCode()
        result = 31 * result + promoBanners.hashCode()
        return result
    }

    override fun toString() = "ShowcasePromoBlockData(blockId=$blockId, promoBanners=$promoBanners)"
}
