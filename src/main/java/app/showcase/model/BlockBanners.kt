/*
 * Room relation that loads a block with its promo banners through the BlocksPromoBannersEntity
 * junction, and also loads the junction rows themselves so the banners can be ordered.
 */
package app.showcase.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

class BlockBanners(
    @Embedded val block: BlockInfoEntity,
    @Relation(
        entity = PromoBannerEntity::class,
        parentColumn = "id",
        entityColumn = "id",
        associateBy = Junction(
            value = BlocksPromoBannersEntity::class,
            parentColumn = "block_id",
            entityColumn = "block_banner_id",
        )
    )
    private val banners: List<PromoBannerFullEntity>,
    @Relation(
        entity = BlocksPromoBannersEntity::class,
        parentColumn = "id",
        entityColumn = "block_id",
    )
    private val blockBanners: List<BlocksPromoBannersEntity>,
) {

    /**
     * Sorts by the order of the first junction row whose bannerId equals the banner's id;
     * compareValues ranks null lowest, so a banner with no matching row comes first, e.g. orders
     * 2, 1 and none give none, 1, 2.
     */
    fun sortedBanners(): List<PromoBannerFullEntity> {
        return banners.sortedWith { o1, o2 ->
            compareValues(
                blockBanners.firstOrNull { it.bannerId == o1.bannerEntity.id }?.order,
                blockBanners.firstOrNull { it.bannerId == o2.bannerEntity.id }?.order,
            )
        }
    }
}
