/*
 * Converts network DTOs into showcase and storage models. Block lists become BlockInfo rows, and
 * the puzzles and banners nested in blocks are flattened into per-block join rows that record
 * their position. Products, categories, pictures, featured items, gifts, labels and price
 * schedules become app models. Relative asset paths are joined to a host or staticServer string by
 * plain concatenation, in most mappers only when the path is non-empty. Each list function maps
 * its single-item counterpart, so changing one converter changes every list built from it; there
 * is no shared state and no required call order.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.TimeUnit
import com.rentania.mpuzzle.android.showcase.BlocksOrder
import app.dto.CategoryDto
import app.db.entity.Featured
import app.dto.FeaturedCategoryDto
import app.dto.LabelDto
import com.rentania.mpuzzle.android.showcase.PuzzleLabels
import com.rentania.mpuzzle.android.showcase.BlockInfo
import com.rentania.mpuzzle.android.showcase.BlocksPromoBannersItem
import app.puzzle.model.Picture
import app.dto.ProductPictureDto
import app.dto.PromoBlockDto
import com.rentania.mpuzzle.android.showcase.BlockType
import com.rentania.mpuzzle.android.showcase.ShowcaseLabel
import app.dto.SizableBlock
import app.dto.SinglePuzzleDto
import app.dto.FeaturedDto

internal object DomainMapper {

    /**
     * Delegates to toBannerModel, so every banner gets staticServer prepended to its imageUrl,
     * even when that path is empty.
     */
    @JvmStatic
    fun mapBanners(banners: List<PromoBannerDto>, staticServer: String): List<PromoItem> =
        banners.map { banner -> toBannerModel(banner, staticServer) }

    /**
     * Promo blocks carry no name or description, so both are empty strings; only id, size and the
     * caller's type come from the input.
     */
    @JvmStatic
    fun toPromoBlockItem(block: PromoBlockDto, type: BlockType): BlockInfo =
        BlockInfo(
            name = "",
            id = block.id,
            size = block.size,
            description = "",
            type = type,
        )

    @JvmStatic
    fun toPromoBlockItems(blocks: List<PromoBlockDto>, type: BlockType): List<BlockInfo> =
        blocks.map { toPromoBlockItem(it, type) }

    /**
     * Each optional path goes through nullIfEmpty first, so staticServer is prepended only when a
     * value remains; for example, bgUrl "/bg/1.png" with staticServer "S" gives gradientUrl
     * "S/bg/1.png". Target names do not match source names: iconUrl comes from bannerUrl,
     * smallIconUrl from iconUrl, coverUrl from imageUrl and gradientUrl from bgUrl.
     */
    @JvmStatic
    fun toPuzzleBlockItem(block: PuzzleBlockDto, type: BlockType, staticServer: String): BlockInfo =
        BlockInfo(
            id = block.id,
            size = block.size,
            type = type,
            name = block.name,
            description = "",
            tags = block.tags,
            iconUrl = block.bannerUrl?.nullIfEmpty()?.let { staticServer + it },
            gradient = block.bannerGradient.nullIfEmpty(),
            gradientUrl = block.bgUrl.nullIfEmpty()?.let { staticServer + it },
            smallIconUrl = block.iconUrl.nullIfEmpty()?.let { staticServer + it },
            coverUrl = block.imageUrl.nullIfEmpty()?.let { staticServer + it },
            iconGradient = block.bannerColors.toColorPairOrNull(),
            gradientColor = block.bgColors.toColorPairOrNull(),
        )

    @JvmStatic
    fun toPuzzleBlockItems(blocks: List<PuzzleBlockDto>, type: BlockType, staticServer: String): List<BlockInfo> =
        blocks.map { toPuzzleBlockItem(it, type, staticServer) }

    /**
     * SizableBlock supplies only a size, so every BlockInfo built here has id 0L, and entries
     * cannot be told apart by id.
     */
    @JvmStatic
    fun toIdBlockItems(blocks: List<SizableBlock>, type: BlockType): List<BlockInfo> =
        blocks.map {
            BlockInfo(
                name = "",
                id = 0L,
                size = it.size,
                description = "",
                type = type,
            )
        }

    /**
     * As with promo blocks, only id and size come from the block; name and description stay empty.
     */
    @JvmStatic
    fun toSubscriptionBlockItems(blocks: List<SubscriptionBlock>, type: BlockType): List<BlockInfo> =
        blocks.map {
            BlockInfo(
                name = "",
                id = it.id,
                size = it.size,
                description = "",
                type = type,
            )
        }

    /**
     * Arguments are positional, so their order must match ItemModel's constructor: catalog id,
     * item code, product id and code, category id, then the block context and index. A missing
     * product or category yields null ids.
     */
    @JvmStatic
    fun toItemModel(item: CatalogItem, blockType: BlockType, blockId: Long, index: Int): ItemModel =
        ItemModel(
            item.catalogId,
            item.code,
            item.product?.id,
            item.product?.code,
            item.category?.id,
            blockId,
            blockType,
            index,
        )

    /**
     * index is the item's zero-based position in the list, so it records the item's order within
     * the block.
     */
    @JvmStatic
    fun toItemModels(items: List<CatalogItem>, blockType: BlockType, blockId: Long): List<ItemModel> =
        items.mapIndexed { index, item -> toItemModel(item, blockType, blockId, index) }

    /**
     * Unlike the promo and puzzle mappers, this one copies name, description and categoryId from
     * the block.
     */
    @JvmStatic
    fun toLinkedBlockItem(block: ContentBlock2, type: BlockType): BlockInfo =
        BlockInfo(
            id = block.id,
            size = block.size,
            type = type,
            name = block.name,
            description = block.description,
            categoryId = block.categoryId,
            tags = block.tags,
        )

    @JvmStatic
    fun toLinkedBlockItems(blocks: List<ContentBlock2>, type: BlockType): List<BlockInfo> =
        blocks.map { toLinkedBlockItem(it, type) }

    /**
     * Produces one BlockPuzzle per puzzle across all blocks, and orderInBlock restarts at 0 in
     * each block. For example, block 7 with puzzles [a, b] and block 9 with [c] give (7, a, 0),
     * (7, b, 1), (9, c, 0). Blocks with no puzzles add nothing.
     */
    @JvmStatic
    fun flattenPuzzleBlocks(puzzlesBlocks: List<PuzzleBlockDto>, blockType: BlockType): List<BlockPuzzle> =
        puzzlesBlocks.flatMap { block ->
            block.puzzles.mapIndexed { order, productRef ->
                BlockPuzzle(
                    blockType = blockType,
                    blockId = block.id,
                    puzzleId = productRef.puzzleId,
                    orderInBlock = order,
                )
            }
        }

    /**
     * Puzzles from all blocks are flattened without deduplication, so a puzzle listed in two
     * blocks yields two PuzzleLabels entries with the same id.
     */
    @JvmStatic
    fun toPuzzleProductRefs(puzzlesBlocks: List<PuzzleBlockDto>): List<PuzzleLabels> =
        puzzlesBlocks.flatMap { it.puzzles }.map { ref ->
            PuzzleLabels(id = ref.puzzleId, labeIds = ref.labels)
        }

    /**
     * Uses the same flattening as flattenPuzzleBlocks, keyed by each banner's promoId, with a
     * per-block order that starts at 0.
     */
    @JvmStatic
    fun flattenPromoBlocks(promoBlocks: List<PromoBlockDto>, blockType: BlockType): List<BlocksPromoBannersItem> =
        promoBlocks.flatMap { block ->
            block.banners.mapIndexed { order, banner ->
                BlocksPromoBannersItem(
                    blockType = blockType,
                    blockId = block.id,
                    bannerId = banner.promoId,
                    orderInBlock = order,
                )
            }
        }

    /**
     * Returns null when BlockType.fromValue does not recognise dto.type, which lets toTypedEntries
     * drop the entry.
     */
    @JvmStatic
    fun toTypedEntry(dto: BlocksOrderDto, index: Int): BlocksOrder? {
        val blockType = BlockType.fromValue(dto.type) ?: return null
        return BlocksOrder(
            blockType = blockType,
            blockId = dto.id,
            orderInSection = index,
        )
    }

    /**
     * The index comes from the original list, before nulls are filtered out, so orderInSection
     * keeps gaps: types [known, unknown, known] give orders 0 and 2.
     */
    @JvmStatic
    fun toTypedEntries(blocks: List<BlocksOrderDto>): List<BlocksOrder> =
        blocks.mapIndexedNotNull { index, dto -> toTypedEntry(dto, index) }

    /**
     * Arguments are positional and must follow StoreProduct's parameter order. previewUrl gets the
     * host prefix only when non-empty and otherwise stays an empty string. The visibility flag is
     * the inverse of isHidden. bgUrl becomes null rather than empty when absent.
     */
    @JvmStatic
    fun toProductModel(host: String, product: Product): StoreProduct =
        StoreProduct(
            product.id,
            product.code,
            if (product.previewUrl.isNotEmpty()) "$host${product.previewUrl}" else product.previewUrl,
            product.categoryId,
            product.categoryName,
            product.name,
            product.createdAt,
            product.type,
            product.picturesCount,
            product.isFree,
            product.price,
            product.isVip,
            !product.isHidden,
            product.isNew,
            product.coins,
            product.rating,
            product.updatedAt,
            product.position,
            product.level,
            product.labelIds,
            product.description.nullIfEmpty(),
            product.gradient.nullIfEmpty(),
            product.bgUrl.nullIfEmpty()?.let { host + it },
            product.bgColors.toColorPairOrNull(),
            product.bannerColors.toColorPairOrNull(),
            product.sku.nullIfEmpty(),
        )

    @JvmStatic
    fun toProductModels(host: String, products: Collection<Product>): List<StoreProduct> =
        products.map { product -> toProductModel(host, product) }

    /**
     * Empty paths are handled two ways: iconUrl, bannerUrl and gbUrl keep an empty string, while
     * backgroundUrl and bgUrl become null. Target names differ from their sources: bannerUrl comes
     * from coverUrl, gbUrl from bannerUrl, backgroundUrl from patternUrl, iconGradient from
     * bgGradient and gradientColor from bannerGradient.
     */
    @JvmStatic
    fun toCategoryModel(host: String, category: CategoryDto): Category {
        return Category(
            id = category.id,
            name = category.name,
            description = category.description.nullIfEmpty(),
            position = category.position,
            count = category.count,
            iconUrl = if (category.iconUrl.isNotEmpty()) "$host${category.iconUrl}" else category.iconUrl,
            isHidden = category.isHidden,
            bannerUrl = if (category.coverUrl.isNotEmpty()) "$host${category.coverUrl}" else category.coverUrl,
            gbUrl = if (category.bannerUrl.isNotEmpty()) "$host${category.bannerUrl}" else category.bannerUrl,
            level = category.level,
            backgroundUrl = if (!category.patternUrl.isNullOrEmpty()) "$host${category.patternUrl}" else null,
            tags = category.tags,
            iconGradient = category.bgGradient.toColorPairOrNull(),
            gradientColor = category.bannerGradient.toColorPairOrNull(),
            bgUrl = if (category.bgUrl.isNotEmpty()) "$host${category.bgUrl}" else null
        )
    }

    @JvmStatic
    fun toCategoryModels(host: String, categories: List<CategoryDto>): List<Category> =
        categories.map { toCategoryModel(host, it) }

    @JvmStatic
    fun toFeaturedCategoryModel(featuredCategory: FeaturedCategoryDto): CategoryHolder =
        CategoryHolder(
            categoryId = featuredCategory.categoryId,
        )

    /**
     * Keeps only the product id and code.
     */
    @JvmStatic
    fun toFeaturedProductModel(featuredProduct: FeaturedProductDto): ProductRef =
        ProductRef(
            productId = featuredProduct.id,
            code = featuredProduct.code,
        )

    /**
     * The numeric id is stored in its string form. The category and product are mapped only when
     * present and are null otherwise.
     */
    @JvmStatic
    fun toFeaturedModel(host: String, featured: FeaturedDto): Featured =
        Featured(
            id = featured.id.toString(),
            link = featured.link,
            createdAt = featured.createdAt,
            imageUrl = if (featured.imageUrl.isNotEmpty()) "$host${featured.imageUrl}" else featured.imageUrl,
            type = featured.type,
            weight = featured.weight,
            target = featured.target,
            category = featured.category?.let { toFeaturedCategoryModel(it) },
            product = featured.product?.let { toFeaturedProductModel(it) }
        )

    @JvmStatic
    fun toFeaturedModels(host: String, featured: List<FeaturedDto>): List<Featured> =
        featured.map { toFeaturedModel(host, it) }

    /**
     * Returns null when DownloadStatus.fromValue does not recognise giftDto.status. updatedAt is
     * parsed before that check, so parsing runs for every gift, including those that are dropped.
     * The DTO's id fills userId.
     */
    @JvmStatic
    fun toGiftModel(giftDto: GiftDto): DownloadTask? {
        val status = DownloadStatus.fromValue(giftDto.status)
        val updatedAt = giftDto.updatedAt.parseToUnit(TimeUnit.MILLISECONDS)
        return if (status != null) {
            DownloadTask(
                userId = giftDto.id,
                code = giftDto.productCode,
                status = status,
                updatedAt = updatedAt,
                url = giftDto.url,
                hash = giftDto.hash,
                isAddToCollection = giftDto.isCompleted
            )
        } else {
            null
        }
    }

    @JvmStatic
    fun toLabelModel(label: LabelDto): ShowcaseLabel =
        ShowcaseLabel(
            id = label.id,
            labelName = label.name,
            labelCode = label.code,
            type = label.type,
            iconUrl = label.iconUrl
        )

    @JvmStatic
    fun toLabelModels(labels: List<LabelDto>): List<ShowcaseLabel> =
        labels.map { label -> toLabelModel(label) }

    /**
     * productCode comes from the caller, not the DTO. availableAt falls back to 0L when the DTO
     * value is null. The model's name takes the DTO's description, and toolTipText takes the DTO's
     * name.
     */
    @JvmStatic
    fun toPictureModel(productCode: String, host: String, picture: PictureDto): Picture =
        Picture(
            id = picture.id,
            num = picture.position,
            name = picture.description,
            thumbUrl = if (picture.previewUrl.isNotEmpty()) "$host${picture.previewUrl}" else picture.previewUrl,
            url = if (picture.imageUrl.isNotEmpty()) "$host${picture.imageUrl}" else picture.imageUrl,
            availableAt = picture.availableAt?.time ?: 0L,
            isVipOnly = picture.isVipOnly,
            code = productCode,
            toolTipText = picture.name
        )

    /**
     * Arguments are positional, with endTime passed before startTime, so their order must match
     * PriceScheduleModel's constructor. The last argument is always null.
     */
    @JvmStatic
    fun toPriceScheduleModel(priceSchedule: SaleDto): PriceScheduleModel =
        PriceScheduleModel(
            priceSchedule.productCode,
            priceSchedule.endTime.time,
            priceSchedule.startTime.time,
            priceSchedule.discount,
            priceSchedule.sku.nullIfEmpty(),
            priceSchedule.coins,
            null,
        )

    @JvmStatic
    fun toPriceScheduleModels(priceSchedules: List<SaleDto>): List<PriceScheduleModel> =
        priceSchedules.map { dto -> toPriceScheduleModel(dto) }

    /**
     * Unlike most mappers here, imageUrl is always prefixed with staticServer, with no empty
     * check.
     */
    @JvmStatic
    fun toBannerModel(banner: PromoBannerDto, staticServer: String): PromoItem =
        PromoItem(
            banner.promoId,
            banner.title,
            banner.link,
            staticServer + banner.imageUrl,
            banner.product?.id,
            banner.product?.code,
            banner.category?.id,
        )

    /**
     * pictures is always empty, and previewUrl and puzzleImage are prefixed without an empty
     * check. A SinglePuzzleProduct is always created, holding null id and code when item.product
     * is absent.
     */
    @JvmStatic
    fun toPuzzleModel(item: SinglePuzzleDto, staticServer: String): SinglePuzzle =
        SinglePuzzle(
            puzzleId = item.puzzleId,
            code = item.code,
            puzzleName = item.name,
            purchaseType = PurchaseType2.fromValue(item.purchaseType),
            price = item.coins,
            pictures = emptyList(),
            previewUrl = "$staticServer${item.previewUrl}",
            puzzleImage = "$staticServer${item.imageUrl}",
            product = SinglePuzzleProduct(
                productId = item.product?.id,
                productCode = item.product?.code,
            )
        )

    fun List<SinglePuzzleDto>.toPuzzleModels(staticServer: String): List<SinglePuzzle> =
        map { toPuzzleModel(it, staticServer) }

    /**
     * Only the nested puzzle gets staticServer prefixes; this avatar's own imageUrl and
     * thumbnailUrl are copied unchanged.
     */
    fun AvatarDto.toSectionModel(staticServer: String): ImageDto =
        ImageDto(
            id = id,
            name = name,
            description = description,
            imageUrl = imageUrl,
            thumbnailUrl = thumbnailUrl,
            position = position,
            puzzle = toPuzzleModel(puzzle, staticServer)
        )

    fun List<AvatarDto>.toSectionModels(staticServer: String): List<ImageDto> =
        map { it.toSectionModel(staticServer) }

    /**
     * Arguments are positional. imageUrl is copied without a host prefix, and id becomes a string.
     */
    @JvmStatic
    fun toFeaturedItemModel(featured: FeaturedPopupDto): AdNetworkRequest =
        AdNetworkRequest(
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
            featured.category?.let { toFeaturedCategoryModel(it) },
            featured.product?.let { toFeaturedProductModel(it) },
            featured.inAppId
        )

    @JvmStatic
    fun toFeaturedItemModels(featureds: List<FeaturedPopupDto>): List<AdNetworkRequest> =
        featureds.map { dto -> toFeaturedItemModel(dto) }

    /**
     * availableAt is filled from the DTO's updatedAt. The nested picture's URLs are prefixed
     * through toPictureModel, using this DTO's productCode.
     */
    fun ProductPictureDto.toOfferModel(staticServer: String): ProductPicture =
        ProductPicture(
            productCode = productCode,
            availableAt = updatedAt,
            picture = toPictureModel(productCode, staticServer, picture),
            isShared = isShared
        )

    /**
     * Creates one ProductCrossRef per product and label pair. Products without labels add nothing,
     * and a repeated labelId produces a repeated ref.
     */
    fun toProductCrossRefs(products: List<StoreProduct>): List<ProductCrossRef> =
        products.flatMap { product ->
            product.labelIds.map { labelId ->
                ProductCrossRef(
                    productCode = product.code,
                    labelId = labelId,
                )
            }
        }
}
