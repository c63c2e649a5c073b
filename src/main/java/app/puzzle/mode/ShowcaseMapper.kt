package app.puzzle.mode

import app.dto.BlocksOrderDto
import app.dto.CategoryDto
import app.dto.ContentBlockDto
import app.dto.ContentBlockItemDto
import app.dto.FeaturedCategoryDto
import app.dto.FeaturedDto
import app.dto.FeaturedPopupDto
import app.dto.FeaturedProductDto
import app.dto.LabelDto
import app.dto.PictureDto
import app.dto.ProductDto
import app.dto.ProductPictureDto
import app.dto.PromoBannerDto
import app.dto.PromoBlockDto
import app.dto.PuzzlesBlockDto
import app.dto.SaleDto
import app.dto.SinglePuzzleDto
import app.dto.SizableBlock
import app.dto.SubscriptionBlockDto

import com.rentania.mpuzzle.android.showcase.BlockInfo
import com.rentania.mpuzzle.android.showcase.BlockType
import com.rentania.mpuzzle.android.showcase.BlocksOrder
import com.rentania.mpuzzle.android.showcase.BlocksPromoBannersItem
import com.rentania.mpuzzle.android.showcase.BlocksPuzzles
import com.rentania.mpuzzle.android.showcase.ContentBannerIds
import com.rentania.mpuzzle.android.showcase.ContentItem
import com.rentania.mpuzzle.android.showcase.PurchaseType
import com.rentania.mpuzzle.android.showcase.PuzzleLabels
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.showcase.SinglePuzzleProduct
import com.rentania.utils.TimeUtils
import com.rentania.utils.takeIfNotEmpty

import app.puzzle.model.Delivery
import app.puzzle.model.DeliveryState
import app.puzzle.model.Offer
import app.puzzle.model.Picture
import app.puzzle.model.Product
import app.puzzle.model.ProductLabelAssociation
import app.puzzle.model.ProductPicture
import app.puzzle.model.TimedOffer
import app.puzzle.model.toGradient

import app.catalog.Category
import app.catalog.FeaturedItem
import app.catalog.FeaturedPopup

import app.gift2.GiftDto

import app.network.dto.AccountSinglePuzzle

import java.util.concurrent.TimeUnit

/**
 * Stateless converters from network DTOs to showcase, catalog and model types. URL fields are made
 * absolute by prefixing a host or static server string.
 */
internal object ShowcaseMapper {

    @JvmStatic
    fun contentBlocksFromDto(blocks: List<ContentBlockDto>, type: BlockType) : List<BlockInfo> {
        return blocks.map { contentBlockFromDto(it, type) }
    }

    @JvmStatic
    fun contentBlockFromDto(block: ContentBlockDto, type: BlockType): BlockInfo {
        return BlockInfo(block.name, block.id, block.size, block.action, type, block.categoryId, tags = block.tags)
    }

    @JvmStatic
    fun promoBlocksFromDto(blocks: List<PromoBlockDto>, type: BlockType): List<BlockInfo> {
        return blocks.map { promoBlockFromDto(it, type) }
    }

    @JvmStatic
    fun promoBlockFromDto(block: PromoBlockDto, type: BlockType): BlockInfo {
        return BlockInfo(
            id = block.id,
            size = block.size,
            action = "",
            name = "",
            type = type
        )
    }

    @JvmStatic
    fun sizableBlocksFromDto(blocks: List<SizableBlock>, type: BlockType): List<BlockInfo> {
        return blocks.map {
            // These blocks carry no id, name or action. Every entry gets id 0 and is told apart
            // only by type and size.
            BlockInfo(
                id = 0,  // all of these simples blocks has no id
                action = "",
                name = "",
                size = it.size,
                type = type
            )
        }
    }

    @JvmStatic
    fun subscriptionBlocksFromDto(blocks: List<SubscriptionBlockDto>, type: BlockType): List<BlockInfo> {
        return blocks.map {
            BlockInfo(
                id = it.id,
                action = "",
                name = "",
                size = it.size,
                type = type
            )
        }
    }

    @JvmStatic
    fun puzzlesBlocksFromDto(blocks: List<PuzzlesBlockDto>, type: BlockType, staticServer: String): List<BlockInfo> {
        return blocks.map { puzzleBlockFromDto(it, type, staticServer) }
    }

    @JvmStatic
    fun puzzleBlockFromDto(block: PuzzlesBlockDto, type: BlockType, staticServer: String): BlockInfo {
        return BlockInfo(
            id = block.id,
            size = block.size,
            action = "",
            name = block.name,
            type = type,
            tags = block.tags,
            bannerUrl = block.bannerUrl?.takeIfNotEmpty()?.let { staticServer + it },
            description = block.description.takeIfNotEmpty(),
            iconUrl = block.iconUrl.takeIfNotEmpty()?.let { staticServer + it },
            imageUrl = block.imageUrl.takeIfNotEmpty()?.let { staticServer + it },
            patternUrl = block.patternUrl.takeIfNotEmpty()?.let { staticServer + it },
            backgroundGradient = block.bgGradient.toGradient(),
            bannerGradient = block.bannerGradient.toGradient(),
        )
    }

    @JvmStatic
    fun showcasePuzzlesLabel(puzzlesBlocks: List<PuzzlesBlockDto>): List<PuzzleLabels> {
        // Labels are flattened across all blocks. An image that appears in several blocks
        // therefore yields one PuzzleLabels entry per appearance.
        return puzzlesBlocks.flatMap { it.puzzlesImages }.map { PuzzleLabels(it.id, it.labels) }
    }

    @JvmStatic
    fun showcaseBlocksPuzzles(puzzlesBlocks: List<PuzzlesBlockDto>, blockType: BlockType
    ): List<BlocksPuzzles> {
        val blocksPuzzles = mutableListOf<BlocksPuzzles>()
        // Produces one row per image. The index restarts at 0 in every block and records the
        // image's position inside its own block. For example, block 7 with images [3, 5] gives (7,
        // 3, 0) and (7, 5, 1).
        puzzlesBlocks.forEach() { block ->
            block.puzzlesImages.forEachIndexed { index, image ->
                blocksPuzzles.add(BlocksPuzzles(blockType, block.id, image.id, index))
            }
        }
        return blocksPuzzles
    }

    @JvmStatic
    fun showcaseBlocksPromoBanners(promoBlocks: List<PromoBlockDto>, blockType: BlockType
    ): List<BlocksPromoBannersItem> {
        val bannerItems = mutableListOf<BlocksPromoBannersItem>()
        // One row per banner, with the index giving the banner's position within its block. The
        // counter starts again at 0 for each block.
        promoBlocks.forEach() { block ->
            block.banners.forEachIndexed { index, item ->
                bannerItems.add(BlocksPromoBannersItem(blockType, block.id, item.id, index))
            }
        }
        return bannerItems
    }

    @JvmStatic
    fun promoBannersToDB(banners: List<PromoBannerDto>, staticServer: String) : List<ContentBannerIds> {
        return banners.map { convert(it, staticServer) }
    }

    @JvmStatic
    fun convertCategories(host: String, categories: List<CategoryDto>): List<Offer> {
        return categories.map { convert(host, it) }
    }

    @JvmStatic
    fun categoriesAndPackagesItemsToDB(items: List<ContentBlockItemDto>,
                                       blockType: BlockType, blockId: Long
    ): List<ContentItem> {
        val contentItems = mutableListOf<ContentItem>()
        // The list position is stored as the item's sort index, so this keeps the server's order.
        items.forEachIndexed { index, item ->
            val contentItem = convert(item, blockType, blockId, index)
            contentItems.add(contentItem)
        }
        return contentItems
    }

    @JvmStatic
    fun convertProducts(host: String, products: Collection<ProductDto>): List<Product> {
        return products.map { convert(host, it) }
    }

    fun createProductLabelAssociations(products: List<Product>): List<ProductLabelAssociation> {
        val associations = mutableListOf<ProductLabelAssociation>()
        // Emits one association per product and label pair. A product with no labelIds contributes
        // nothing.
        products.forEach { product ->
            product.labelIds.forEach { labelId ->
                associations.add(ProductLabelAssociation(product.code, labelId))
            }
        }
        return associations
    }

    @JvmStatic
    fun convertFeaturedPopups(featureds: List<FeaturedPopupDto>): List<FeaturedPopup> {
        return featureds.map { convert(it) }
    }

    @JvmStatic
    fun convertFeatureds(host: String, featured: List<FeaturedDto>): List<FeaturedItem> {
        return featured.map { convert(host, it) }
    }

    @JvmStatic
    fun convertLabels(labels: List<LabelDto>): List<ShowcaseLabel> {
        return labels.map { convert(it) }
    }

    @JvmStatic
    fun convertShowcaseBlockOrders(blocks: List<BlocksOrderDto>): List<BlocksOrder> {
        val out = mutableListOf<BlocksOrder>()
        for ((index, block) in blocks.withIndex()) {
            // Unknown block types come back as null and are dropped here. Sort still uses the
            // original index, so gaps can appear: types [A, unknown, B] give sorts 0 and 2.
            out.add(convert(block, index) ?: continue)
        }
        return out
    }

    @JvmStatic
    fun convertPriceSchedules(priceSchedules: List<SaleDto>): List<TimedOffer> {
        return priceSchedules.map { convert(it) }
    }

    fun List<AccountSinglePuzzle>.toDomain(staticServer: String) =
        map { accountSinglePuzzle -> accountSinglePuzzle.toDomain(staticServer) }

    fun List<SinglePuzzleDto>.convert(staticServer: String): List<SinglePuzzle> {
        return map { convert(it, staticServer) }
    }

    @JvmStatic
    fun convert(item: ContentBlockItemDto, blockType: BlockType, blockId: Long, index: Int): ContentItem {
        return ContentItem(
            item.id,
            item.type,
            item.product?.id,
            item.product?.code,
            item.category?.id,
            blockId,
            blockType,
            index
        )
    }

    @JvmStatic
    fun convert(priceSchedule: SaleDto): TimedOffer {
        // Arguments are positional, and end comes before start here. Both are epoch milliseconds
        // from Date.time. This order must track TimedOffer's parameter order.
        return TimedOffer(
            priceSchedule.productCode,
            priceSchedule.end.time,
            priceSchedule.start.time,
            priceSchedule.discount,
            priceSchedule.sku.takeIfNotEmpty(),
            priceSchedule.coins,
            null
        )
    }

    /**
     * Non-empty URLs get the host prefix. An empty iconUrl, bannerIconUrl or imageUrl stays as an
     * empty string. An empty or null previewUrl and an empty patternUrl become null instead.
     */
    @JvmStatic
    fun convert(host: String, category: CategoryDto): Offer {
        return Offer(
            category.id,
            category.name,
            category.description.takeIfNotEmpty(),
            category.weight,
            category.type,
            if (category.iconUrl.length > 0) host + category.iconUrl else category.iconUrl,
            category.isPromotional,
            if (category.bannerIconUrl.length > 0) host + category.bannerIconUrl else category.bannerIconUrl,
            if (category.imageUrl.length > 0) host + category.imageUrl else category.imageUrl,
            category.label,
            if (category.previewUrl?.isNotEmpty() == true) host + category.previewUrl else null,
            category.isSharing,
            category.bannerGradient.toGradient(),
            category.bgGradient.toGradient(),
            if (category.patternUrl.length > 0) host + category.patternUrl else null,
        )
    }

    /**
     * The Product argument is the inverse of isHidden. An empty iconBigUrl stays empty rather than
     * becoming a bare host.
     */
    @JvmStatic
    fun convert(host: String, product: ProductDto) = Product(
        product.id,
        product.code,
        if (product.iconBigUrl.length > 0) host + product.iconBigUrl else product.iconBigUrl,
        product.categoryId,
        product.categoryLabel,
        product.name,
        product.createdAt,
        product.type,
        product.level,
        product.hasDescriptions,
        product.picturesCount,
        product.isNew,
        !product.isHidden,
        product.quest,
        product.coins,
        product.price,
        product.availableAt,
        product.weight,
        product.purchaseType,
        product.labelIds,
        product.subtitle.takeIfNotEmpty(),
        product.description.takeIfNotEmpty(),
        product.bannerUrl.takeIfNotEmpty()?.let { host + it },
        product.bannerGradient.toGradient(),
        product.bgGradient.toGradient(),
        product.sku.takeIfNotEmpty(),
    )

    @JvmStatic
    fun convert(banner: PromoBannerDto, staticServer: String) = ContentBannerIds(
        banner.id,
        banner.type,
        banner.link,
        staticServer + banner.imageUrl,
        banner.promoBannerProduct?.id,
        banner.promoBannerProduct?.code,
        banner.promoBannerCategory?.id
    )

    @JvmStatic
    fun convert(featured: FeaturedPopupDto) = FeaturedPopup(
        featured.id.toString(),
        featured.link,
        featured.createdAt,
        featured.imageUrl,
        featured.type,
        featured.weight,
        featured.text,
        featured.title,
        featured.buttonText,
        featured.game,
        featured.category?.let(::convert),
        featured.product?.let(::convert),
        featured.inAppId
    )

    @JvmStatic
    fun convert(host: String, featured: FeaturedDto) = FeaturedItem(
        featured.id.toString(),
        featured.link,
        featured.createdAt,
        if (featured.imageUrl.length > 0) host + featured.imageUrl else featured.imageUrl,
        featured.type,
        featured.weight,
        featured.target,
        featured.category?.let(::convert),
        featured.product?.let(::convert)
    )

    @JvmStatic
    fun convert(label: LabelDto) = ShowcaseLabel(
        label.id,
        label.name,
        label.bgColor,
        label.textColor,
        label.drawType
    )

    /**
     * Only the id survives. The remaining category data is expected from the full category list.
     */
    @JvmStatic
    fun convert(featuredCategory: FeaturedCategoryDto): app.catalog.Category {
        return Category(featuredCategory.id)
    }

    /**
     * Only id and code are kept. This is enough to look up the full product elsewhere.
     */
    @JvmStatic
    fun convert(featuredProduct: FeaturedProductDto): app.catalog.Product {
        return app.catalog.Product(featuredProduct.id, featuredProduct.code)
    }

    // Unknown block types are skipped
    @JvmStatic
    fun convert(dto: BlocksOrderDto, index: Int): BlocksOrder? {
        return BlocksOrder(
            type = BlockType.fromString(dto.type) ?: return null,
            blockId = dto.id,
            sort = index
        )
    }

    @JvmStatic
    fun convert(item: SinglePuzzleDto, staticServer: String) = SinglePuzzle(
        item.id,
        item.code,
        item.name,
        PurchaseType.getPurchaseTypeBy(item.purchaseType),
        item.coins,
        emptyList<String>(),
        staticServer + item.previewUrl,
        staticServer + item.imageUrl,
        SinglePuzzleProduct(
            item.product?.id,
            item.product?.code
        )
    )

    /**
     * The nested image is converted with the same staticServer, so its preview and image URLs get
     * the prefix unconditionally.
     */
    fun AccountSinglePuzzle.toDomain(staticServer: String) = com.rentania.mpuzzle.android.showcase.AccountSinglePuzzle(
        id = id,
        isSubscription = isSubscription,
        updatedDate = updatedDate,
        shareType = shareType,
        isRoulette = isRoulette,
        source = source,
        image = convert(image, staticServer)
    )

    @JvmStatic
    fun convert(productCode: String, host: String, picture: PictureDto) = Picture(
        picture.id,
        picture.position,
        picture.description,
        if (picture.previewUrl.length > 0) host + picture.previewUrl else picture.previewUrl,
        if (picture.imageUrl.length > 0) host + picture.imageUrl else picture.imageUrl,
        picture.availableAt?.time ?: 0L,
        picture.isVipOnly,
        productCode,
        picture.name
    )

    // Returns null when the gift status is not recognized
    @JvmStatic
    fun convert(giftDto: GiftDto): Delivery? {
        // The gift is discarded when DeliveryState.getById does not recognize the status. The
        // update time below is still computed in that case.
        val state = DeliveryState.getById(giftDto.status)
        val updated = TimeUtils.convertServerTime(giftDto.updatedAt, TimeUnit.MILLISECONDS)
        return state?.let { Delivery(
            id = giftDto.id,
            productCode = giftDto.productCode,
            status = it,
            updateDate = updated,
            url = giftDto.url,
            secret = giftDto.hash,
            isCompleted = giftDto.isCompleted
        ) }
    }

    /**
     * The picture is tagged with the owning productCode from this DTO.
     */
    fun ProductPictureDto.toDomain(staticServer: String) = ProductPicture(
        productCode,
        updatedAt,
        convert(productCode, staticServer, picture),
        shareType
    )
}
